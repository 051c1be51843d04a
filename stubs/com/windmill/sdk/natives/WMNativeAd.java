// Stand-in for the WindMill ad SDK (not served): native ad; a load reports "no ad" to the listener on the main thread.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Activity activity;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> nativeAdDataList = new ArrayList<>();
    private NativeAdLoadListener listener;

    public WMNativeAd(Activity activity, WMNativeAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) {
                this.listener.onError(WindMillError.noAd(request.getPlacementId()), request.getPlacementId());
            }
        });
    }

    /** The ads loaded so far: none here. */
    public List<WMNativeAdData> getNativeADDataList() {
        return nativeAdDataList;
    }

    /** Drops the listener, so no callback arrives after this. */
    public void destroy() {
        listener = null;
    }

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }
}
