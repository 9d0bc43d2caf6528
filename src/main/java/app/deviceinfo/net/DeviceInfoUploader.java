/*
 * Sends a device-info report: the request is serialized to JSON with the shared Jackson mapper,
 * wrapped as the form field "data" of a multipart POST to a fixed endpoint, and enqueued so the
 * caller's DeviceInfoCallback receives the response. When serialization fails or yields an empty
 * string, nothing is sent and the callback is never called.
 */
package app.deviceinfo.net;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.prilaren.deviceinfo.http.request.DeviceInfoRequest;

import device.info.DeviceInfoCallback;

import java.util.concurrent.TimeUnit;

import network2.JsonMapperHolder;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DeviceInfoUploader {

    /**
     * Assigned only in ClientHolder's static initializer; upload uses it without a null check.
     */
    public OkHttpClient client;

    public final static class ClientHolder {
        /**
         * Built when ClientHolder is first touched; JVM class initialization runs this once.
         */
        public static final DeviceInfoUploader instance;
        static {
            DeviceInfoUploader uploader = new DeviceInfoUploader();
            uploader.client = new OkHttpClient().newBuilder().connectTimeout(
                    45L, TimeUnit.SECONDS
            ).readTimeout(
                    45L, TimeUnit.SECONDS
            ).writeTimeout(
                    45L, TimeUnit.SECONDS
            ).build();
            instance = uploader;
        }
    }

    // Отправка запроса
    public final void upload(DeviceInfoRequest request, DeviceInfoCallback callback) {
        String content;
        try {
            content = JsonMapperHolder.mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            Log.e(" json序列化错误", e.toString());
            content = null;
        }
        // isEmpty treats null as empty, so this also skips the failed-serialization case.
        if (!TextUtils.isEmpty(content)) {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", content)
                    .build();
            Request requ = new Request.Builder()
                    .url("https://apptrace.example/deviceInfo/v3/add")
                    .header("X-App-Edition", "1")
                    .header("X-OS", "a")
                    .post(body)
                    .build();
            client.newCall(requ).enqueue(callback);
        }
    }
}
