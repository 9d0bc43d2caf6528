/*
 * Body for the logout endpoint; logoff comes unchanged from weixinLogOut.
 */
package com.weltetec.wechat.login;

public class WxLogoutRequest {
    public String deviceCode;

    public String unionId;
    public int logoff;
}
