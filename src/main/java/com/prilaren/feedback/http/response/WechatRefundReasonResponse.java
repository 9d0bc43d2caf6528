package com.prilaren.feedback.http.response;

import java.util.List;

/** The refund reasons that the refund form offers. */
public class WechatRefundReasonResponse {
    public List<WechatRefundReasonConfig> reasons;

    /** One reason, shown by its short text. */
    public static class WechatRefundReasonConfig {
        public String shortText;

        public WechatRefundReasonConfig() {
        }

        public WechatRefundReasonConfig(String shortText) {
            this.shortText = shortText;
        }
    }
}
