/*
 * Carries the single time value sent with a goods request.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxGoodsRequest {
    public long time;
}
