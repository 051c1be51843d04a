// Stand-in for the WindMill ad SDK (not served): splash ad; a load reports "no ad" to the listener on the main thread.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;

public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdFailToLoad(WindMillError.noAd(request.getPlacementId()), request.getPlacementId());
            }
        });
    }

    /** No ad is ever loaded here. */
    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so presenting fails. */
    public void showAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdFailToPresent(WindMillError.noAd(request.getPlacementId()), request.getPlacementId());
            }
        });
    }

    /** Drops the listener, so no callback arrives after this. */
    public void destroy() {
        listener = null;
    }
}
