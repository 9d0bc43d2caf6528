// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for; the stand-in serves no ads, so nothing reads it. */
public final class AdSlot {

    private AdSlot() {
    }

    public static final class Builder {

        public Builder setCodeId(String value) {
            return this;
        }

        public Builder setAdCount(int value) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
