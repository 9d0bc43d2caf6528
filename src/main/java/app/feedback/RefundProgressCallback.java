/*
 * HttpClient.ResultCallback that parses a successful response into ListRefundProgressResponse and
 * hands it to the wrapped callback. Errors and parse failures both deliver null, and a null
 * callback drops the result.
 */
package app.feedback;

import app.net.HttpClient;
import app.net.HttpException;
import com.prilaren.feedback.http.response.ListRefundProgressResponse;
import crash.Callback2;
import util2.JsonUtils;

public final class RefundProgressCallback implements HttpClient.ResultCallback {
    public final Callback2 callback;


    /**
     * The constructor takes a feedback.ui.RefundProgressCallback but stores it as a raw Callback2.
     */
    public RefundProgressCallback(feedback.ui.RefundProgressCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(HttpException exception, String msg) {
        Callback2 callback = this.callback;
        if (callback != null) {
            callback.onResult(null);
        }
    }
    @Override
    public final void onSuccess(String json) {
        ListRefundProgressResponse response;
        try {
            response = JsonUtils.fromJsonClass(json, ListRefundProgressResponse.class);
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
