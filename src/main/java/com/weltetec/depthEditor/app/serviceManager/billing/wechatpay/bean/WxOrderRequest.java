/*
 * Carries the device and union ids, an op code, a goods id and an order id.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxOrderRequest {

    public String deviceCode;
    public String unionId;

    public int op;
    public String goodsId;
    public String orderId;

}
