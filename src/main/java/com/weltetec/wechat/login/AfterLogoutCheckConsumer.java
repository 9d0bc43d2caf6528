/*
 * Handles the result of a logoff-status check. If the account is reported as logged off, it tells
 * the listener; otherwise it continues by binding the saved profile and union id on the backend.
 */
package com.weltetec.wechat.login;

import pool.Consumer;

class AfterLogoutCheckConsumer implements Consumer<Boolean> {
    final WxLoginHelper helper;
    final String userWinxinInfo;
    final String unionId;

    public AfterLogoutCheckConsumer(WxLoginHelper helper, String userWinxinInfo, String unionId) {
        this.helper = helper;
        this.userWinxinInfo = userWinxinInfo;
        this.unionId = unionId;
    }

    @Override
    public void accept(Boolean aBoolean) {
        if (aBoolean) {//已注销
            WxLoginHelper.getIWxLogin(helper).onWxLoginAfterLogout();
        } else {
            helper.bindWeixin(userWinxinInfo, unionId);
        }
    }
}
