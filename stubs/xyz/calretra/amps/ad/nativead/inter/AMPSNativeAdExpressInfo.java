// Stand-in for the AMPS ad SDK (not served): one loaded native express ad (none is ever loaded here).
package xyz.calretra.amps.ad.nativead.inter;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

public interface AMPSNativeAdExpressInfo {
    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void render();
}
