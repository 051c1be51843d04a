// Stand-in for the CJ ad SDK (not served): splash ad; a load reports "no ad" through onError on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {
    /** Error code of a load that found no ad. */
    public static final String ERROR_NO_AD = "-1";
    private CJSplashListener listener;
    private String posId;

    public void loadAd(Activity activity, String posId, int width, int height, CJSplashListener listener) {
        this.listener = listener;
        this.posId = posId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad for position " + posId));
    }

    /** Nothing was loaded, so showing fails too. */
    public void showAd(Activity activity, FrameLayout container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad for position " + posId));
    }
}
