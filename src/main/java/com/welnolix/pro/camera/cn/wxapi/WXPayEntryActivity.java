/*
 * Receives WeChat payment results from the SDK, forwards success, cancel or failure to the payment
 * helper in the shared WxHelpers holder with a matching toast, and then closes.
 */
package com.welnolix.pro.camera.cn.wxapi;

import app.toast.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetec.wechat.pay.WxPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wx.helpers.WxHelpers;

/**
 * 微信支付回调入口
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            // The SDK parses the intent and calls onResp on this activity; any exception is
            // printed rather than thrown.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req 微信请求的数据
     */
    @Override
    public final void onReq(BaseReq req) {

    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     * app发送消息给微信，处理返回消息的回调
     *
     * @param resp 微信响应结果
     */
    @Override
    public final void onResp(BaseResp resp) {
        String result = resp.errStr;
        resp.getType();
        resp.checkArgs();
        int maxWidth = ToastUtils.maxWidth;

        WxHelpers helpers = WxHelpers.Holder.instance;
        WxPayHelper payHelper;
        // 0 and -2 match the SDK's success and user-cancel codes, and every other code counts as
        // failure. The response type is not checked, so any response delivered here is treated as
        // a payment result.
        switch (resp.errCode) {
            case 0:
                // The success toast shows before the helper is notified, the cancel toast after
                // it, and failure shows no toast.
                ToastUtils.showLong("购买成功");
                payHelper = helpers.payHelper;
                if (payHelper != null) {
                    payHelper.onWxPaySuccessed();
                }
                break;
            case -2:
                payHelper = helpers.payHelper;
                if (payHelper != null) {
                    payHelper.onWxPayCancel();
                }
                ToastUtils.showLong("购买取消");
                break;
            default:
                // With no helper registered, the result is dropped silently.
                payHelper = helpers.payHelper;
                if (payHelper != null) {
                    payHelper.onWxPayFailed();
                }
                break;
        }
        // Closes after every response, whatever the outcome.
        finish();
    }
}
