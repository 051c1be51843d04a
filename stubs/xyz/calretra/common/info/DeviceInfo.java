// Stand-in for the AMPS ad SDK's common device-info helper (not served).
package xyz.calretra.common.info;

import android.content.Context;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance(Context context) {
        return INSTANCE;
    }

    /** The OAID comes from a vendor identifier service, which this build does not have. */
    public String getOaid() {
        return "";
    }
}
