/*
 * Maps each goods key to its WXPayGoodsBrief entry in a goods response.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

import java.util.Map;

public class WxGoodsResponse {
    public Map<String, WXPayGoodsBrief> goods;
}
