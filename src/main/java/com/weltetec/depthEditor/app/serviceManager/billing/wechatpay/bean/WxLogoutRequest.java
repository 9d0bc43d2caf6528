/*
 * Pairs a union id with a device code for a logout request.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxLogoutRequest {
    public String unionId;
    public String deviceCode;
}
