/*
 * Listener that WxLoginHelper reports to. Each login callback carries the isRestore flag that was
 * passed to loginRequest.
 */
package com.weltetec.wechat.login;

import java.util.List;

public interface IWxLogin {

    void onWxLoginSuccess(boolean isRestore, final int comeFrom, List<String> ids);

    void onWxLoginFail(boolean isRestore);

    void onWxLoginCancel(boolean isRestore);

    void onWxLogoutFail();

    void onWxLogoutSuccess();

    void onWxLoginAfterLogout();

}
