// Stand-in for the AMPS ad SDK (not served): its init settings; no app id is set in this build.
package xyz.calretra.amps.config;

public class InitConfig {
    private String appId = "";
    private final PrivacyConfig privacyConfig = new PrivacyConfig();

    public String getAppId() {
        return appId;
    }

    public PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }
}
