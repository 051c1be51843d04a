// Stand-in for the ADSuyi ad SDK (not served): interstitial ad.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends ADSuyiAd<ADSuyiInterstitialAdListener> {
    private final Activity activity;

    public ADSuyiInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String posId) {
        reportNoAd(posId);
    }
}
