// Stand-in for the ADSuyi ad SDK (not served): the extra settings of an ad request.
package cn.admobiletop.adsuyi.ad.entity;

/**
 * Holds an ad request's size, mute flag and reward details, which a chained Builder fills in.
 */
public class ADSuyiExtraParams {
    private ADSuyiAdSize adSize;
    private boolean videoWithMute;
    private ADSuyiRewardExtra rewardExtra;

    public static class Builder {
        private final ADSuyiExtraParams params = new ADSuyiExtraParams();

        public Builder adSize(ADSuyiAdSize adSize) {
            params.adSize = adSize;
            return this;
        }

        public Builder setVideoWithMute(boolean videoWithMute) {
            params.videoWithMute = videoWithMute;
            return this;
        }

        public Builder rewardExtra(ADSuyiRewardExtra rewardExtra) {
            params.rewardExtra = rewardExtra;
            return this;
        }

        public ADSuyiExtraParams build() {
            return params;
        }
    }
}
