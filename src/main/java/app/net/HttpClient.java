/*
 * Singleton HTTP front end built on one shared OkHttpClient. get2 sends a plain GET and hands the
 * body to the caller unchanged through SimpleCallback. postForm serializes a map to JSON, encrypts
 * it with AnalyticsState's key and posts it as the multipart form field "data". Its reply goes to
 * JsonResponseCallback, which decrypts with the same key. Both calls are enqueued asynchronously,
 * so ResultCallback methods run on OkHttp's threads rather than the caller's.
 */
package app.net;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.imageutils.CommonUtils;
import app.util3.AnalyticsState;
import util2.JsonUtils;

public final class HttpClient {

    public static final HttpClient INSTANCE = new HttpClient();

    public OkHttpClient client = new OkHttpClient();

    public interface ResultCallback {

        void onError(HttpException error, String message);

        void onSuccess(String data);
    }

    public final void get2(String url, ResultCallback callback) {
        this.client.newCall(new Request.Builder().url(url).get().build()).enqueue(new SimpleCallback(callback));
    }

    /**
     * If serialization or encryption fails, ParameterConstructError is reported synchronously on
     * the caller's thread, and no request is sent.
     */
    public final void postForm(String url, HashMap params, ResultCallback callback) {
        String jsonParam;
        try {
            jsonParam = JsonUtils.objectMapper.writeValueAsString(params);
        } catch (JsonProcessingException e) {
            callback.onError(HttpException.ParameterConstructError, "参数构造失败");
            return;
        }
        String param = CommonUtils.encryptString(jsonParam, AnalyticsState.encryptKey);
        // Null without the servers' cipher IV (support.CipherConfig): the form can't be built.
        if (param == null) {
            callback.onError(HttpException.ParameterConstructError, "参数构造失败");
            return;
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", param).build();
        Request request = new Request.Builder().url(url).post(body).build();
        this.client.newCall(request).enqueue(new JsonResponseCallback(callback));
    }
}
