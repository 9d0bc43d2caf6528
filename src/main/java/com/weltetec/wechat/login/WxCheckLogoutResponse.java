/*
 * Parsed logoff/q data; true stops AfterLogoutCheckConsumer from binding.
 */
package com.weltetec.wechat.login;

public class WxCheckLogoutResponse {

    public boolean wechatLogoff;
}
