/*
 * Identifies a purchase record query by device code and union id.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxRecordRequest {
    public String deviceCode;
    public String unionId;
}
