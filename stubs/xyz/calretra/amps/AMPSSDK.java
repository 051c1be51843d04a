// Stand-in for the AMPS ad SDK (not served): the SDK state read by its debugger tool.
package xyz.calretra.amps;

import xyz.calretra.amps.config.InitConfig;

public class AMPSSDK {
    private static final InitConfig INIT_CONFIG = new InitConfig();

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** Nothing in the app initialises this SDK, and the stand-in has no init to run. */
    public static boolean isInit() {
        return false;
    }

    public static InitConfig getInitConfig() {
        return INIT_CONFIG;
    }
}
