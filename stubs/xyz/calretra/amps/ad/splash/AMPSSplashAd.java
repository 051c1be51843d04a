// Stand-in for the AMPS ad SDK (not served): splash ad.
package xyz.calretra.amps.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import xyz.calretra.amps.ad.AMPSAd;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSplashAd extends AMPSAd<AMPSSplashLoadEventListener> {

    public AMPSSplashAd(Activity activity, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        super(activity, parameters, listener);
    }

    /** Nothing was loaded, so showing also ends in onAmpsAdFailed. */
    public void show(ViewGroup container) {
        loadAd();
    }
}
