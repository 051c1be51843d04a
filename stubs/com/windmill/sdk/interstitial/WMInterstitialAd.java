// Stand-in for the WindMill ad SDK (not served): interstitial ad; a load reports "no ad" to the listener on the main thread.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.AutoAdLoadListener;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Activity activity;
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AutoAdLoadListener autoLoadListener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAutoLoadListener(AutoAdLoadListener autoLoadListener) {
        this.autoLoadListener = autoLoadListener;
    }

    /** The result goes to the listener set by the time the main thread runs it. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadError(WindMillError.noAd(request.getPlacementId()), request.getPlacementId());
            }
        });
    }

    /** No ad is ever loaded here. */
    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so playing fails. */
    public void show(Activity activity, HashMap<String, String> options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayError(WindMillError.noAd(request.getPlacementId()), request.getPlacementId());
            }
        });
    }

    /** The app closed the shown ad: report it as closed. */
    public void onVideoAdClosed(AdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdClosed(adInfo);
        }
    }

    /** Drops the listeners, so no callback arrives after this. */
    public void destroy() {
        listener = null;
        autoLoadListener = null;
    }
}
