// Stand-in for the ADSuyi ad SDK (not served): a received rewarded video ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    private String platformPosId;

    public String getPlatformPosId() {
        return platformPosId;
    }
}
