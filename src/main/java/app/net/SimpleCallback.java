/*
 * Passes a GET reply body through as text. A 2xx body goes to onSuccess, a failed send to
 * RequestError, a non-2xx status to ResponseError, and a read failure to ResponseParseError. The
 * callback is dereferenced directly, so it must not be null.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.net.HttpClient.ResultCallback;

public final class SimpleCallback implements Callback {

    public final ResultCallback callback;

    public SimpleCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onError(HttpException.RequestError, "请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            this.callback.onError(HttpException.ResponseError, response.message());
            return;
        }
        try {
            ResponseBody body = response.body();
            // A 2xx reply without a body reports nothing to the callback.
            if (body != null) {
                this.callback.onSuccess(body.string());
            }
        } catch (Exception e) {
            this.callback.onError(HttpException.ResponseParseError, "响应解析失败");
        } finally {
            try {
                // Closing in finally covers both the success and error paths. Close errors are
                // swallowed, so they cannot trigger a second callback.
                response.close();
            } catch (Exception ignored) {
            }
        }
    }
}
