// Stand-in for the ADSuyi ad SDK (not served): splash ad.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    private final Activity activity;
    private final FrameLayout container;
    private boolean immersive;
    private String posId;

    public ADSuyiSplashAd(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void loadOnly(String posId) {
        this.posId = posId;
        reportNoAd(posId);
    }

    /** Nothing was loaded, so showing also ends in onAdFailed. */
    public void showSplash() {
        reportNoAd(posId);
    }
}
