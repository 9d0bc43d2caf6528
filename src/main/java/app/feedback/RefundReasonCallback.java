/*
 * HttpClient.ResultCallback that turns a successful response into a WechatRefundReasonResponse for
 * the wrapped callback, which receives null on an HTTP error.
 */
package app.feedback;

import app.net.HttpClient;
import app.net.HttpException;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;
import crash.Callback2;
import util2.JsonUtils;

public final class RefundReasonCallback implements HttpClient.ResultCallback {
    public final Callback2 callback;

    public RefundReasonCallback(feedback.ui.RefundReasonCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(HttpException exception, String msg) {
        // A null callback makes both paths no-ops.
        Callback2 callback = this.callback;
        if (callback != null) {
            callback.onResult(null);
        }
    }
    @Override
    public final void onSuccess(String json) {
        WechatRefundReasonResponse response;
        try {
            response = JsonUtils.fromJsonClass(json, WechatRefundReasonResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        Callback2 callback = this.callback;
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
