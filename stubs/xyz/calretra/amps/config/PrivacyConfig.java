// Stand-in for the AMPS ad SDK (not served): its privacy switches; the stand-in reads no device data, so every switch is off.
package xyz.calretra.amps.config;

public class PrivacyConfig {
    private boolean canUseLocation;
    private boolean canUsePhoneState;
    private boolean canUseWifiState;
    private boolean canUseMacAddress;
    private boolean canUseIP;
    private boolean canUseWriteExternal;
    private boolean canUseAppList;
    private boolean canUseAndroidId;
    private boolean canUseOaid;
    private boolean supportPersonalized;
    private boolean canUseSimOperator;
    private boolean canUseRecordAudio;
    private boolean canUseShakeAd;

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanUseMacAddress() {
        return canUseMacAddress;
    }

    public boolean isCanUseIP() {
        return canUseIP;
    }

    public boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public boolean isCanUseAppList() {
        return canUseAppList;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public boolean isCanUseOaid() {
        return canUseOaid;
    }

    public boolean isSupportPersonalized() {
        return supportPersonalized;
    }

    public boolean isCanUseSimOperator() {
        return canUseSimOperator;
    }

    public boolean isCanUseRecordAudio() {
        return canUseRecordAudio;
    }

    public boolean isCanUseShakeAd() {
        return canUseShakeAd;
    }
}
