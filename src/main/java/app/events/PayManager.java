/*
 * Owns a private EventBus and the WeChat pay helper, and turns pay work into BillingEvent posts on
 * that bus. The shared instance comes from Holder, and screens subscribe through register and
 * unregister. purchase hands a goods id, the stored user uuid and the union id to the helper. The
 * helper's payment notice comes back through PaymentRequiredListener as code 2. queryPayRecord
 * asks the server for the pay record and answers with code 4 and the record, or code 5 on any
 * failure.
 */
package app.events;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetec.domesticpay.bean.PayRecordRequest;
import com.weltetec.domesticpay.bean.PayRecordResponse;
import com.weltetec.wechat.login.WxDataManager;
import com.weltetec.wechat.pay.WxPayHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import app.imageutils.CommonUtils;
import app.toast.ToastUtils;
import billing.BillingEvent;
import app.util3.AnalyticsState;
import network.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util2.JsonUtils;
import wx.helpers.WxHelpers;

import org.json.JSONObject;

public final class PayManager {
    /**
     * The listeners and callbacks that are given this manager post on this bus directly.
     */
    public final EventBus eventBus;
    public final WxPayHelper wxPayHelper;

    public PayManager() {
        this.wxPayHelper = new WxPayHelper();
        EventBus event = EventBus.getDefault();
        // Built with EventBus.builder() rather than the default bus, so only objects registered
        // here get this manager's events.
        this.eventBus = EventBus.builder().build();
        // the pay helper answers on this manager's bus, and the pay entry screen hands WeChat's
        // pay result to it
        wxPayHelper.setIWxPay(new PaymentRequiredListener(this));
        WxHelpers.Holder.instance.payHelper = wxPayHelper;
    }

    public static final class Holder {
        /**
         * Created on first access of Holder, whose constructor call also installs the pay helper
         * in WxHelpers.
         */
        public static final PayManager instance = new PayManager();
    }

    public final void register(Object obj) {
        EventBus eventBus = this.eventBus;
        // greenrobot EventBus throws when an object registers twice, so a repeated register is
        // skipped.
        if (!eventBus.isRegistered(obj)) {
            eventBus.register(obj);
        }
    }

    public final void unregister(Object obj) {
        this.eventBus.unregister(obj);
    }

    public final boolean purchase(Activity activity, String goodsId) {
        String userUuid = WxDataManager.getInstance().getUserUUID();
        String unionId = WxDataManager.getInstance().getUserWeixinUnionId();
        int maxWidth = ToastUtils.maxWidth;
        // Returns the helper's result unchanged.
        return wxPayHelper.purchaseOrSub(goodsId, userUuid, unionId, activity);
    }

    public final void queryPayRecord() {
        PayRecordRequest request = new PayRecordRequest();
        // The device code sent is the stored user uuid, the same value that purchase passes.
        request.deviceCode = WxDataManager.getInstance().getUserUUID();
        request.unionId = WxDataManager.getInstance().getUserWeixinUnionId();

        ApiClient.SingletonHolder.instance.postMultipart("record", request, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // A network failure is reported as code 5, the same as a bad reply.
                PayManager.this.eventBus.post(new BillingEvent(5));
            }

            @Override
            public final void onResponse(Call call, Response response) {
                PayRecordResponse payRecordResponse = null;
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Needs resultCode 0 and a data key; the data is decrypted with
                        // AnalyticsState.dataKey and the plain JSON is mapped to
                        // PayRecordResponse.
                        if (jsonObject.has("resultCode") && jsonObject.getInt("resultCode") == 0
                                && jsonObject.has("data")) {
                            String encryptedData = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(encryptedData)) {
                                String decryptedData = CommonUtils.decryptString(encryptedData, AnalyticsState.dataKey);
                                if (!TextUtils.isEmpty(decryptedData)) {
                                    payRecordResponse = (PayRecordResponse) JsonUtils.fromJson(PayRecordResponse.class, decryptedData);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are caught here so the step below still runs and posts code 5 instead
                    // of nothing.
                    e.printStackTrace();
                }

                if (payRecordResponse != null) {
                    BillingEvent event = new BillingEvent(4);
                    event.payRecordResponse = payRecordResponse;
                    PayManager.this.eventBus.post(event);
                } else {
                    PayManager.this.eventBus.post(new BillingEvent(5));
                }
            }
        });
    }
}
