/*
 * Names one purchased item together with its expiry time as a long.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

public class WxVipItem {
    public String item;
    public long expiredTime;
}
