// Stand-in for the AMPS ad SDK (not served): splash ad callbacks.
package xyz.calretra.amps.ad.splash;

import xyz.calretra.amps.ad.AMPSAdLoadEventListener;

public interface AMPSSplashLoadEventListener extends AMPSAdLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();
}
