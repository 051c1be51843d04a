// Stand-in for the TB ad SDK (not served): the SDK entry point; every load reports "no ad" through onFail on the main thread.
package com.tb.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ads.admob.bean.FeedPosition;
import com.tb.mob.bean.Position;
import com.tb.mob.config.TbFeedConfig;
import com.tb.mob.config.TbInteractionConfig;
import com.tb.mob.config.TbSplashConfig;

public class TbManager {

    public static void loadSplash(TbSplashConfig config, Activity activity, SplashLoadListener listener) {
        reportNoAd(config.getCodeId(), listener);
    }

    public static void loadInteraction(TbInteractionConfig config, Activity activity, InteractionLoadListener listener) {
        reportNoAd(config.getCodeId(), listener);
    }

    public static void loadFeed(TbFeedConfig config, Activity activity, FeedLoadListener listener) {
        reportNoAd(config.getCodeId(), listener);
    }

    /** No ad network is reachable in this build. */
    private static void reportNoAd(String codeId, AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail("no ad for code id " + codeId));
    }

    /** The callbacks every ad type shares. */
    public interface AdLoadListener {
        void onFail(String errorMsg);

        void onClicked();

        void onDismiss();

        void onExposure(Position position);
    }

    public interface SplashLoadListener extends AdLoadListener {
        void onTick(long millisUntilFinished);
    }

    public interface InteractionLoadListener extends AdLoadListener {
        void getSDKID(Integer sdkId, String name);

        void onVideoReady();

        void onVideoComplete();
    }

    public interface FeedLoadListener extends AdLoadListener {
        void onLoad(FeedPosition feedPosition);

        void onVideoReady();

        void onVideoComplete();
    }
}
