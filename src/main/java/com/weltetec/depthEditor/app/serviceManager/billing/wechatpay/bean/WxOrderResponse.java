/*
 * Carries an order's payment fields: partner and prepay ids, package value, nonce, timestamp,
 * signature and order id.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxOrderResponse {
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String orderId;
}
