// Stand-in for the AMPS ad SDK (not served): native ad callbacks.
package xyz.calretra.amps.ad.nativead;

import java.util.List;

import xyz.calretra.amps.ad.AMPSAdLoadEventListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

public interface AMPSNativeLoadEventListener extends AMPSAdLoadEventListener {
    void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list);
}
