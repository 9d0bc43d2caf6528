/*
 * Body that bindWeixin posts to the login endpoint: device id plus union id.
 */
package com.weltetec.wechat.login;

public class WxLoginRequest {
    public String deviceCode;

    public String unionId;
}
