/*
 * Pairs a union id with a device code for a login request.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxLoginRequest {
    public String unionId;
    public String deviceCode;
}
