/*
 * Starts asynchronous GET requests for remote config and supplies the failure path shared with
 * ConfigCallback. fetch reuses, or creates once, the client held in HttpClientHolder and enqueues
 * a ConfigCallback asking for the body as a String.
 */
package app.deviceinfo.net;

import cdn.dispatch.CdnManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.deviceinfo.config.CUtil;
import com.prilaren.deviceinfo.config.ConfigLoadCallback;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import network2.HttpClientHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ConfigLoader {
    public interface LoadListener<T> {}

    /**
     * A null listener makes failure a no-op; otherwise the listener's config names go to
     * CUtil.updateLocalConfig with null content.
     */
    public static <T> void notifyFailure(Exception e, LoadListener<T> listener) {
        if (listener != null) {
            Objects.toString(e);
            ConfigLoadCallback config = (ConfigLoadCallback) listener;
            CUtil.updateLocalConfig(config.fileName, config.backupName, config.remoteName, config.remoteContent, null);
        }
    }

    // Отправка запроса
    public static void fetch(String url, ConfigLoadCallback listener) {
        TypeReference<String> type = new StringTypeReference();
        try {
            HttpClientHolder holder = HttpClientHolder.getInstance();
            // Created on the first fetch with 45-second connect, read and write timeouts, then
            // reused by later calls.
            if (holder.client == null) {
                holder.client = new OkHttpClient().newBuilder()
                        .connectTimeout(45L, TimeUnit.SECONDS)
                        .readTimeout(45L, TimeUnit.SECONDS)
                        .writeTimeout(45L, TimeUnit.SECONDS)
                        .build();
            }

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("User-Agent", CdnManager.getInstance().getUserAgent())
                    .addHeader("GX-OS", "2")
                    .build();

            holder.client.newCall(request).enqueue(new ConfigCallback(type, listener, url));
        }
        catch (Exception e) {
            notifyFailure(e, listener);
        }
    }
}
