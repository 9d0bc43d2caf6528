/*
 * Handles the server's answer to a verification request. It reports one outcome to the
 * PromoCodeCallback by posting a runnable, tagged with a number, to MainThread.handler. A network
 * failure, a non-success HTTP status, a missing or unreadable body, and any result code other than
 * 0, -310 or -311 all give 22. Code 0 first starts PayManager.queryPayRecord and then gives 8.
 * -310 gives 3 and -311 gives 19.
 */
package app.events;

import android.util.Log;

import java.io.IOException;

import app.edit.frame.TaskRunner;
import app.promocode.PromoCodeCallback;
import app.task.dispatch.DispatchRunnable;
import callback.ResultCallback;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.MainThread;

import org.json.JSONObject;

public final class PayVerifyCallback implements Callback {
    public final ResultCallback callback;
    public final PayManager payManager;

    public PayVerifyCallback(PayManager payManager, PromoCodeCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.w("PayManager", "onResponse: fail 网络请求失败");
        PromoCodeCallback promoCodeCallback = (PromoCodeCallback)callback;
        MainThread.handler.post(new DispatchRunnable(promoCodeCallback, 22));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w("PayManager", "onResponse: fail 收到响应，但是响应状态不是成功, code = "
                    + response.code());
            // Closing releases the unread body before the failure is reported.
            response.close();
            PromoCodeCallback promoCodeCallback = (PromoCodeCallback) callback;
            MainThread.handler.post(new DispatchRunnable(promoCodeCallback, 22));
        } else {
            // -1 means no usable code. It stays when the body is missing, has no resultCode or
            // fails to parse, and it leads to the 22 branch.
            int resultCode = -1;
            if (response.body() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.has("resultCode")) {
                        resultCode = jsonObject.getInt("resultCode");
                    }
                    Log.w("PayManager", "onResponse: " + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("PayManager", "onResponse: fail 解析响应体失败");
                }
            }

            if (resultCode != -311) {
                if (resultCode != -310) {
                    if (resultCode != 0) {
                        PromoCodeCallback promoCodeCallback = (PromoCodeCallback) callback;
                        MainThread.handler.post(new DispatchRunnable(promoCodeCallback, 22));
                    } else {
                        // The record query starts before the success tag is posted; its result
                        // arrives as BillingEvent 4 or 5 on the pay bus, not through this
                        // callback.
                        payManager.queryPayRecord();
                        PromoCodeCallback promoCodeCallback = (PromoCodeCallback) callback;
                        MainThread.handler.post(new RunnableTaskDispatcher(promoCodeCallback, 8));
                    }
                } else {
                    PromoCodeCallback promoCodeCallback = (PromoCodeCallback) callback;
                    // This branch posts a different DispatchRunnable class, written with its full
                    // name, from the one the 22 branch uses.
                    MainThread.handler.post(new com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable(promoCodeCallback, 3));
                }
                // Returns so that only the -311 case reaches the TaskRunner below.
                return ;
            }
            PromoCodeCallback promoCodeCallback = (PromoCodeCallback) callback;
            MainThread.handler.post(new TaskRunner(promoCodeCallback, 19));
        }
    }
}
