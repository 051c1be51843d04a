// Stand-in for the ADSuyi ad SDK (not served): the reward details of a rewarded video.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiRewardExtra {
    private final String userId;
    private String rewardName;
    private int rewardAmount;
    private String customData;

    public ADSuyiRewardExtra(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
