/*
 * Runs a WeChat Pay purchase in two stages: purchaseOrSub checks that WeChat is installed, records
 * the goods id and posts the order to the app's server, whose encrypted reply is decrypted, parsed
 * into a WxOrderResponse and handed to orderToWeChatServer to send a PayReq through the WeChat
 * SDK. The result comes back through onWxPayCancel, onWxPayFailed or onWxPaySuccessed. Failures
 * along the way call notifyPayment on the listener set with setIWxPay, while cancel and success
 * post a BillingEvent on its payManager's event bus.
 */
package com.weltetec.wechat.pay;

import app.util3.AnalyticsState;
import com.weltetec.depthEditor.R;

import app.toast.ToastUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import util2.JsonUtils;

import network3.PayListener;

import app.events.PaymentRequiredListener;

import app.imageutils.CommonUtils;

import billing.BillingEvent;

import network.ApiClient;

import wx.helpers.WxAppChecker;

/**
 * 微信支付
 */
public class WxPayHelper {

    private final static String TAG = "WxPayHelper";

    /**
     * Goods id of the latest purchaseOrSub call; onWxPaySuccessed copies it into the success
     * event, so a newer purchase replaces it.
     */
    private String curPurchaseId;
    /**
     * 微信支付
     */
    public final static int WXPAY = 0;

    /**
     * Every report casts this to PaymentRequiredListener; while it is null, outcomes are dropped.
     */
    private PayListener iWxPay;

    /**
     * 去支付
     *
     * @param goodsId     商品id
     * @param deviceCode  设备code
     * @param unionId     用户微信unionid
     * @param fragmentAct 用于读取提示文案
     * @return 是否已发起支付流程
     */
    public boolean purchaseOrSub(String goodsId, String deviceCode, String unionId, Activity fragmentAct) {
        // Without WeChat no order is sent and curPurchaseId keeps its earlier value.
        if (!WxAppChecker.Holder.instance.isWeChatInstalled()) {
            // 未安装微信APP
            ToastUtils.showLong(fragmentAct.getString(R.string.wechat_no_install_hint));
            if (iWxPay != null) {
                ((PaymentRequiredListener) iWxPay).notifyPayment();
            }
            return false;
        }
        curPurchaseId = goodsId;
        // 向服务器下单
        orderToGzyServer(goodsId, deviceCode, unionId);
        // True only means the server request was sent; the outcome arrives later through the
        // listener.
        return true;
    }

    /**
     * 向服务下单 获取微信平台需要的订单信息
     *
     * @param goodsId    商品id
     * @param deviceCode 设备code
     */
    private void orderToGzyServer(String goodsId, String deviceCode, String unionId) {
        WxOrderRequest wxOrderRequest = new WxOrderRequest();
        wxOrderRequest.deviceCode = deviceCode;
        wxOrderRequest.goodsId = goodsId;
        // An empty unionId is sent as null: "" becomes null, while "abc" is sent as is.
        wxOrderRequest.unionId = TextUtils.isEmpty(unionId) ? null : unionId;
        ApiClient.SingletonHolder.instance.postMultipart("order/wx", wxOrderRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (iWxPay != null) {
                    ((PaymentRequiredListener) iWxPay).notifyPayment();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A status outside 200–299 closes the response and reports failure without reading
                // the body.
                if (!response.isSuccessful()) {
                    response.close();
                    if (iWxPay != null) {
                        ((PaymentRequiredListener) iWxPay).notifyPayment();
                    }
                    return;
                }
                if (response.body() != null) {
                    // True once a path has reported an outcome or handed off to
                    // orderToWeChatServer; if it stays false, including after a caught exception,
                    // notifyPayment runs below.
                    boolean handled = false;
                    try {
                        String jsonStr = response.body().string();
                        JSONObject jsonData = new JSONObject(jsonStr);
                        // Only resultCode 0 continues; a non-zero code notifies the listener and
                        // is shown in a toast, e.g. 5 gives "订单错误:5".
                        if (jsonData.has("resultCode") && jsonData.getInt("resultCode") == 0) {
                            if (jsonData.has("data")) {
                                String data = jsonData.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    // An empty decrypted string leaves handled false, so the
                                    // listener is notified below.
                                    String decodeDataStr = CommonUtils.decryptString(data, AnalyticsState.decryptKey);
                                    if (!TextUtils.isEmpty(decodeDataStr)) {
                                        // A null parse result shows a toast and also leaves
                                        // handled false, so notifyPayment still runs.
                                        WxOrderResponse wxRsp = (WxOrderResponse) JsonUtils.fromJson(WxOrderResponse.class, decodeDataStr);
                                        if (wxRsp != null) {
                                            handled = true;
                                            orderToWeChatServer(wxRsp);
                                        } else {
                                            ToastUtils.showLong("订单错误");
                                        }
                                    }
                                }
                            }
                        } else {
                            handled = true;
                            if (iWxPay != null) {
                                ((PaymentRequiredListener) iWxPay).notifyPayment();
                            }
                            ToastUtils.showLong("订单错误:" + jsonData.getInt("resultCode"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!handled && iWxPay != null) {
                        ((PaymentRequiredListener) iWxPay).notifyPayment();
                    }

                }
            }
        });

    }

    /**
     * 向微信服务器下单
     *
     * @param wxOrderResponse {@link WxOrderResponse}
     */
    private void orderToWeChatServer(WxOrderResponse wxOrderResponse) {
        try {
            PayReq payRequest = new PayReq();
            payRequest.appId = "YOUR_WECHAT_APP_ID";
            payRequest.partnerId = wxOrderResponse.partnerId;//商家id
            payRequest.prepayId = wxOrderResponse.prepayId;//预支付交易会话ID
            payRequest.nonceStr = wxOrderResponse.nonceStr; //随机字符串
            payRequest.timeStamp = wxOrderResponse.timeStamp;//时间戳
            payRequest.packageValue = wxOrderResponse.packageValue;
            payRequest.sign = wxOrderResponse.sign;
            payRequest.extData = "timecut data";

            // A null api throws inside the try, so it is reported like a send error: a toast with
            // the message, then notifyPayment.
            IWXAPI wxapi = WxAppChecker.Holder.instance.api;
            if (wxapi == null) {
                throw new RuntimeException("IWXAPI  没有初始化");
            }
            wxapi.sendReq(payRequest);
        } catch (Exception e) {
            ToastUtils.showLong("异常：" + e.getMessage());
            if (iWxPay != null) {
                ((PaymentRequiredListener) iWxPay).notifyPayment();
            }
        }
    }

    /**
     * 回调支付取消
     */
    public void onWxPayCancel() {
        // Cancel posts BillingEvent(3) on the event bus rather than calling notifyPayment, keeping
        // it apart from failures.
        if (iWxPay != null) {
            ((PaymentRequiredListener) iWxPay).payManager.eventBus.post(new BillingEvent(3));
        }
    }

    /**
     * 回调支付失败
     */
    public void onWxPayFailed() {
        if (iWxPay != null) {
            ((PaymentRequiredListener) iWxPay).notifyPayment();
        }
    }

    /**
     * 回调支付成功
     */
    public void onWxPaySuccessed() {
        if (iWxPay != null) {
            PaymentRequiredListener listener = (PaymentRequiredListener) iWxPay;
            BillingEvent event = new BillingEvent(1);
            // Null if purchaseOrSub has not got past the WeChat check on this instance.
            event.purchaseGoodsId = curPurchaseId;
            listener.payManager.eventBus.post(event);
        }
    }


    /**
     * Must be set before purchaseOrSub for outcomes to arrive, and must be a
     * PaymentRequiredListener because every report casts it.
     */
    public void setIWxPay(PayListener iWxPay) {
        this.iWxPay = iWxPay;
    }
}
