/*
 * Starts downloads of a url to a file path on a shared OkHttp client and tracks them. pending
 * blocks a second request for a url still in flight, and status reports ING, SUCCESS or FAIL per
 * path. DownloadCallback settles both maps when the call ends.
 */
package app.download3;

import download2.DownloadState;
import cdn.dispatch.CdnManager;

import network2.HttpClientHolder;

import com.prilaren.deviceinfo.config.ConfigDownloadListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * pending is keyed by url and status by filePath; both maps are updated from DownloadCallback when
 * a request ends, on OkHttp's threads, so both are synchronized.
 */
public final class DownloadManager {

    public final OkHttpClient client;
    public final Map<String, ProgressListener> pending = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, DownloadState> status = Collections.synchronizedMap(new HashMap<>());

    public DownloadManager() {
        new HashMap<>();
        // Reuses the client in HttpClientHolder, creating one with 45-second connect, read and
        // write timeouts only when none exists yet.
        HttpClientHolder h = HttpClientHolder.getInstance();
        if (h.client == null) {
            h.client = new OkHttpClient().newBuilder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .build();
        }
        client = h.client;
    }

    public static DownloadManager instance;

    public void startDownload(String url, String filePath, ConfigDownloadListener listener) {
        // Deduplication is by url only; two urls aimed at the same filePath both run and share one
        // status entry.
        if (pending.containsKey(url))
            return;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", CdnManager.getInstance().getUserAgent())
                .build();
        ProgressListener progressListener = listener;
        pending.put(url, progressListener);
        // Both maps are set before enqueue, so a fast callback's FAIL or SUCCESS cannot be
        // overwritten by this ING.
        status.put(filePath, DownloadState.ING);
        // 开始下载
        System.currentTimeMillis();
        client.newCall(request).enqueue(new DownloadCallback(this, url, filePath, listener));
    }

    public interface ProgressListener {
        void onProgress(String tag, long sum, long total, DownloadState status);
    }
}
