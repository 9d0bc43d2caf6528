/*
 * Holds a user profile bound from JSON, where the openid and headimgurl keys fill the openId and
 * avatar fields.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfo {
    public String unionid;
    @JsonProperty("openid")
    public String openId;
    public String nickname;
    public int sex;
    @JsonProperty("headimgurl")
    public String avatar;
}
