// Stand-in for the ADSuyi ad SDK (not served): splash ad callbacks.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdSkip(ADSuyiAdInfo adInfo);

    void onADTick(long countdownSeconds);

    void onReward(ADSuyiAdInfo adInfo);
}
