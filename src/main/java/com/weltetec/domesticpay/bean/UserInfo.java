/*
 * Profile fields; Jackson fills avatar and openId from the JSON keys headimgurl and openid.
 */
package com.weltetec.domesticpay.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfo {
    public String nickname;
    @JsonProperty("headimgurl")
    public String avatar;

    @JsonProperty("openid")
    public String openId;
    public String unionid;
    public int sex;
}
