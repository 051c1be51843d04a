// Stand-in for the CJ ad SDK (not served): native express ad; a load reports "no ad" through onError on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJNativeExpressListener;

public class CJNativeExpress {

    public void loadAd(Activity activity, int width, int height, String posId, CJNativeExpressListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(CJSplash.ERROR_NO_AD, "no ad for position " + posId));
    }
}
