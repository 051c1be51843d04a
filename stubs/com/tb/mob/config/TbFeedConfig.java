// Stand-in for the TB ad SDK (not served): a feed ad request; sizes in dp.
package com.tb.mob.config;

public class TbFeedConfig {
    private String codeId;
    private int viewWidth;
    private int viewHigh;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final TbFeedConfig config = new TbFeedConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder viewWidth(int viewWidth) {
            config.viewWidth = viewWidth;
            return this;
        }

        public Builder viewHigh(int viewHigh) {
            config.viewHigh = viewHigh;
            return this;
        }

        public TbFeedConfig build() {
            return config;
        }
    }
}
