// Stand-in for the ADSuyi ad SDK (not served): rewarded video ad.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAdListener> {
    private final Activity activity;

    public ADSuyiRewardVodAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String posId) {
        reportNoAd(posId);
    }
}
