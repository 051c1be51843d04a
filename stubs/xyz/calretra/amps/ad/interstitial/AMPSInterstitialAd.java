// Stand-in for the AMPS ad SDK (not served): interstitial ad.
package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;

import xyz.calretra.amps.ad.AMPSAd;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSInterstitialAd extends AMPSAd<AMPSInterstitialLoadEventListener> {

    public AMPSInterstitialAd(Activity activity, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        super(activity, parameters, listener);
    }

    /** Nothing was loaded, so showing also ends in onAmpsAdFailed. */
    public void show(Activity activity) {
        loadAd();
    }
}
