/*
 * Handles replies to the encrypted form posts. The body is parsed into an HttpResponse, its data
 * field is decrypted with AnalyticsState's key, and the plain text goes to onSuccess. A failed
 * send reports NetwordError, a non-2xx status reports ResponseError, and a body that yields no
 * data reports ResponseParseError. When the wrapped callback is null, every outcome is dropped.
 */
package app.net;

import com.prilaren.feedback.http.response.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.imageutils.CommonUtils;
import app.net.HttpClient.ResultCallback;
import app.util3.AnalyticsState;
import util2.JsonUtils;

public final class JsonResponseCallback implements Callback {

    public final ResultCallback callback;

    public JsonResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onError(HttpException.NetwordError, "请求发送失败");
        }
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is never read on this path, so the response is closed here before reporting.
        if (!response.isSuccessful()) {
            response.close();
            ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(HttpException.ResponseError, response.message());
            }
            return;
        }
        HttpResponse httpResponse = null;
        String data;
        try {
            try {
                httpResponse = (HttpResponse) JsonUtils.fromJsonClass(response.body().string(), HttpResponse.class);
                data = CommonUtils.decryptString(httpResponse.data, AnalyticsState.encryptKey);
                httpResponse.data = data;
            } catch (Exception e) {
                e.printStackTrace();
                // falls back to the raw data when decryption fails
                data = httpResponse != null ? httpResponse.data : null;
            }
        } catch (Throwable th) {
            // Only a Throwable that the inner catch does not take, such as an Error, reaches here.
            // The callback still gets one outcome based on whatever was parsed, and then the
            // throwable propagates to OkHttp.
            if (httpResponse == null || httpResponse.data == null) {
                ResultCallback callback = this.callback;
                if (callback != null) {
                    callback.onError(HttpException.ResponseParseError, "响应解析失败");
                }
            } else if (this.callback != null) {
                this.callback.onSuccess(httpResponse.data);
            }
            throw th;
        }
        // data is null when the reply had no data field, or when parsing failed before
        // httpResponse was set. For example, JSON that cannot be mapped leaves httpResponse null,
        // the fallback yields null, and ResponseParseError is reported.
        if (data == null) {
            ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(HttpException.ResponseParseError, "响应解析失败");
            }
        } else if (this.callback != null) {
            this.callback.onSuccess(data);
        }
    }
}
