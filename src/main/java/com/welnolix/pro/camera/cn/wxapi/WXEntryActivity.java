/*
 * Receives login callbacks from the WeChat open SDK. Each incoming intent is handed to the SDK,
 * which calls back onReq or onResp on this activity. Only auth responses are acted on: the code, a
 * cancel, or a failure is forwarded to whatever login helper is registered in the shared WxHelpers
 * holder. The activity closes after every response.
 */
package com.welnolix.pro.camera.cn.wxapi;

import app.toast.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltetec.wechat.login.WxLoginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wx.helpers.WxHelpers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            // Exceptions while handling the launch intent are caught and printed, so a bad intent
            // does not stop creation.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the existing activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {

    }

    @Override
    public final void onResp(BaseResp baseResp) {
        Log.e("WXL", "onResp: 1");
        // Non-auth responses skip the switch but still reach finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WxHelpers helpers = WxHelpers.Holder.instance;
            WxLoginHelper loginHelper;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast holds because the type check above confirmed an auth response. This
                    // code is the value the login helper receives.
                    final String code = ((SendAuth.Resp) baseResp).code;
                    Log.e("WXL", "登录中-------");
                    loginHelper = helpers.loginHelper;
                    // The helper is optional. With none registered, the result is dropped,
                    // although toasts still show on cancel and failure.
                    if (loginHelper != null) {
                        loginHelper.onWxLoginSuccess(code);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showLong("取消登录");
                    loginHelper = helpers.loginHelper;
                    if (loginHelper != null) {
                        loginHelper.onWxLoginCancel();
                    }
                    break;
                default:
                    ToastUtils.showLong("登录失败");
                    loginHelper = helpers.loginHelper;
                    if (loginHelper != null) {
                        loginHelper.onWxLoginFailed();
                    }
                    break;
            }
        }
        // Runs for every response, so this entry screen closes once the response is handled.
        finish();
    }
}
