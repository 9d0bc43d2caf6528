/*
 * Holds a user profile bound from JSON, with the openid and headimgurl keys mapped onto the openId
 * and avatar fields.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WxUserInfo {
    public String unionid;
    @JsonProperty("openid")
    public String openId;
    public String nickname;
    public int sex;
    @JsonProperty("headimgurl")
    public String avatar;

}
