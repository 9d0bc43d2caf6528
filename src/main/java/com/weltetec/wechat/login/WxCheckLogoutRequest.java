/*
 * Request body for the logoff/q status query, holding the union id.
 */
package com.weltetec.wechat.login;

public class WxCheckLogoutRequest {
    public String unionId;
}
