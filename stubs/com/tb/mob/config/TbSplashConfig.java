// Stand-in for the TB ad SDK (not served): a splash ad request.
package com.tb.mob.config;

import android.widget.FrameLayout;

/**
 * The Builder fills in a splash ad's code id and container.
 */
public class TbSplashConfig {
    private String codeId;
    private FrameLayout container;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final TbSplashConfig config = new TbSplashConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder container(FrameLayout container) {
            config.container = container;
            return this;
        }

        public TbSplashConfig build() {
            return config;
        }
    }
}
