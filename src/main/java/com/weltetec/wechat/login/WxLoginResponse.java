/*
 * Decrypted data of a login reply; its ids reach onWxLoginSuccess.
 */
package com.weltetec.wechat.login;

import java.util.List;

public class WxLoginResponse {

    public List<String> limitedGoodsIds;
}
