// Stand-in for the CJ ad SDK (not served): interstitial ad; a load reports "no ad" through onError on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJInterstitialListener;

public class CJInterstitial {
    private CJInterstitialListener listener;
    private String posId;

    public void loadAd(Activity activity, String posId, CJInterstitialListener listener) {
        this.listener = listener;
        this.posId = posId;
        reportNoAd();
    }

    /** Nothing was loaded, so showing fails too. */
    public void showAd(Activity activity) {
        reportNoAd();
    }

    /** Drops the listener, so no callback arrives after this. */
    public void destroy() {
        listener = null;
    }

    private void reportNoAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(CJSplash.ERROR_NO_AD, "no ad for position " + posId);
            }
        });
    }
}
