/*
 * Handles replies that carry a generic JSON envelope. The body is parsed as a Map, its "data"
 * entry is written back out as a JSON string, and that string goes to onSuccess without any
 * decryption. A failed send reports RequestError, a non-2xx status reports ResponseError, and a
 * parse failure reports ResponseParseError. A null callback silently drops every outcome.
 */
package app.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.net.HttpClient.ResultCallback;
import util2.JsonUtils;

public final class MapDataResponseCallback implements Callback {

    public final ResultCallback callback;

    public MapDataResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onError(HttpException.RequestError, "请求发送失败");
        }
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(HttpException.ResponseError, response.message());
            }
            return;
        }
        String str = null;
        try {
            try {
                // If the body has no "data" key, get returns null and Jackson writes the text
                // "null". onSuccess then receives "null" rather than an error being raised.
                str = JsonUtils.objectMapper.writeValueAsString(JsonUtils.fromJsonClass(response.body().string(), Map.class).get("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(HttpException.ResponseParseError, "响应解析失败");
            }
            throw th;
        }
        // str is still null only when reading, parsing or serializing threw an Exception.
        if (str == null) {
            ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(HttpException.ResponseParseError, "响应解析失败");
            }
        } else if (this.callback != null) {
            this.callback.onSuccess(str);
        }
    }
}
