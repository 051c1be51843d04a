// Stand-in for the AMPS ad SDK (not served): interstitial ad callbacks.
package xyz.calretra.amps.ad.interstitial;

import xyz.calretra.amps.ad.AMPSAdLoadEventListener;

public interface AMPSInterstitialLoadEventListener extends AMPSAdLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsSkippedAd();

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();
}
