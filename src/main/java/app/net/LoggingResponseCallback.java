/*
 * Handles replies whose bodies are not encrypted. The body is parsed into an HttpResponse, its
 * data and resultCode are logged, and the outcome is routed by resultCode: 0 goes to onSuccess
 * with the raw data, -1 or -2 to onError with ParameterConstructError, and any other code to
 * ResponseParseError. A body that fails to parse is reported as ParameterConstructError. A non-2xx
 * status is reported as NetwordError, where the other callbacks here use ResponseError.
 */
package app.net;

import android.util.Log;

import com.prilaren.feedback.SubmitCallback;
import com.prilaren.feedback.http.response.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.net.HttpClient.ResultCallback;
import util2.JsonUtils;

public final class LoggingResponseCallback implements Callback {

    public final ResultCallback callback;

    /**
     * The SubmitCallback is stored in a ResultCallback field, so SubmitCallback has to be a
     * ResultCallback type.
     */
    public LoggingResponseCallback(SubmitCallback callback) {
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
        if (response.isSuccessful()) {
            HttpResponse httpResponse = null;
            try {
                try {
                    httpResponse = JsonUtils.fromJsonClass(response.body().string(), HttpResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                // Only a Throwable that the inner catch does not take, such as an Error, gets
                // here. It is reported as a parse failure and then rethrown.
                if (this.callback != null) {
                    this.callback.onError(HttpException.ParameterConstructError, "响应解析失败");
                }
                throw th;
            }
            if (httpResponse != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("onResponse: ");
                sb.append(httpResponse.data);
                sb.append("  ");
                sb.append(httpResponse.resultCode);
                Log.e("Http", sb.toString());
            }
            // An Exception while reading or parsing leaves httpResponse null, and that case ends
            // here.
            if (httpResponse == null) {
                if (this.callback != null) {
                    this.callback.onError(HttpException.ParameterConstructError, "响应解析失败");
                }
            } else if (httpResponse.resultCode == 0) {
                if (this.callback != null) {
                    this.callback.onSuccess(httpResponse.data);
                }
            } else if (this.callback != null) {
                // Example: resultCode 5 fails the -1/-2 test and reports ResponseParseError, while
                // -1 reports ParameterConstructError and returns early.
                int i = httpResponse.resultCode;
                if (i == -2 || i == -1) {
                    this.callback.onError(HttpException.ParameterConstructError, "返回resultCode不为100");
                    return;
                }
                this.callback.onError(HttpException.ResponseParseError, "返回resultCode不为100");
            }
        } else {
            response.close();
            if (this.callback != null) {
                this.callback.onError(HttpException.NetwordError, response.message());
            }
        }
    }
}
