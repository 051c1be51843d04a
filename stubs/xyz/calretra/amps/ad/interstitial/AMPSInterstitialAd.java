// Stand-in for the AMPS ad SDK (not served): interstitial ad; no ad loads unless a test's own call fills the next load.
package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.ad.AMPSAd;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSInterstitialAd extends AMPSAd<AMPSInterstitialLoadEventListener> {
    private static boolean fillNextLoad;
    private boolean loaded;

    public AMPSInterstitialAd(Activity activity, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        super(activity, parameters, listener);
    }

    /** Reports onAmpsAdLoaded when a test has filled this load, else "no ad" as every ad type does. */
    @Override
    public void loadAd() {
        synchronized (AMPSInterstitialAd.class) {
            loaded = fillNextLoad;
            fillNextLoad = false;
        }
        if (!loaded) {
            super.loadAd();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAmpsAdLoaded();
            }
        });
    }

    /** A loaded ad reports onAmpsAdShow; without one, showing also ends in onAmpsAdFailed. */
    public void show(Activity activity) {
        if (!loaded) {
            super.loadAd();
        } else if (listener != null) {
            listener.onAmpsAdShow();
        }
    }

    /** For tests only: the next loadAd finds an ad. Nothing in the app calls this. */
    public static synchronized void fillNextLoadForTest() {
        fillNextLoad = true;
    }
}
