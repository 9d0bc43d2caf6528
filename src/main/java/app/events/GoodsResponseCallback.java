/*
 * Handles the server's reply to a goods request. The JSON envelope must have resultCode 0 and a
 * data string. That string is decrypted with AnalyticsState.dataKey and mapped to WxGoodsResponse.
 * The goods map then goes out as BillingEvent code 6 on the PayManager bus. A missing body, any
 * other code, an empty string, a null mapping or an exception posts nothing.
 */
package app.events;

import android.text.TextUtils;

import com.weltetec.domesticpay.bean.WxGoodsResponse;

import java.io.IOException;

import app.imageutils.CommonUtils;
import billing.BillingEvent;
import app.util3.AnalyticsState;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util2.JsonUtils;

import org.json.JSONObject;

public final class GoodsResponseCallback implements Callback {
    public final PayManager payManager;

    public GoodsResponseCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // empty
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WxGoodsResponse wxGoodsResponse = null;
        if (response.body() == null) return;

        try {
            // string() reads the whole body, and OkHttp lets a body be read only once, so the text
            // is kept in jsonData.
            String jsonData = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonData);

            // Only a reply such as {"resultCode":0,"data":"..."} goes on; {"resultCode":-1}, or
            // one without a data key, leaves wxGoodsResponse null.
            if (jsonObject.has("resultCode") && jsonObject.getInt("resultCode") == 0
                    && jsonObject.has("data")) {
                String encryptedData = jsonObject.getString("data");
                if (!TextUtils.isEmpty(encryptedData)) {
                    String decryptedData = CommonUtils.decryptString(encryptedData, AnalyticsState.dataKey);
                    if (!TextUtils.isEmpty(decryptedData)) {
                        wxGoodsResponse = (WxGoodsResponse) JsonUtils.fromJson(WxGoodsResponse.class, decryptedData);
                    }
                }
            }

            if (wxGoodsResponse != null) {
                // Subscribers registered through PayManager.register receive code 6 together with
                // the goods map.
                BillingEvent event = new BillingEvent(6);
                event.goodsInfoMap = wxGoodsResponse.goods;
                payManager.eventBus.post(event);
            }
        } catch (Exception e) {
            // Parse and decryption errors are only printed, so a bad reply ends without an event.
            e.printStackTrace();
        }
    }
}
