// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

/** The app's settings for the ad SDK; the stand-in serves no ads, so nothing reads them. */
public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {

        public Builder appId(String value) {
            return this;
        }

        public Builder appName(String value) {
            return this;
        }

        public Builder titleBarTheme(int value) {
            return this;
        }

        public Builder allowShowNotify(boolean value) {
            return this;
        }

        public Builder debug(boolean value) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder customController(TTCustomController value) {
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            return this;
        }

        public Builder data(String value) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
