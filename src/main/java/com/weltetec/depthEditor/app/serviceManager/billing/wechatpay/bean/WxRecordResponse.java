/*
 * Wraps the list of WxVipItem records returned by a record query.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

import java.util.List;

public class WxRecordResponse {
    public List<WxVipItem> record;
}
