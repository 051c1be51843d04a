// Stand-in for the ADSuyi ad SDK (not served): banner ad.
package cn.admobiletop.adsuyi.ad;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {
    private final Fragment fragment;
    private final FrameLayout container;
    private long autoRefreshInterval;

    public ADSuyiBannerAd(Fragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void setAutoRefreshInterval(long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    /**
     * Unlike the real SDK, which requests an ad, this only posts onAdFailed.
     */
    public void loadAd(String posId) {
        reportNoAd(posId);
    }
}
