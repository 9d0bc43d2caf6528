/*
 * Provides a lazily created shared downloader that fetches a URL with OkHttp and writes it to a
 * destination path through a "temp"-suffixed file. It reports progress and the final state through
 * a ProgressListener under the caller's zipName. listeners maps each in-flight URL to its
 * listener, which blocks a second request for the same URL. states records ING, FAIL or SUCCESS
 * per destination path. Both maps are guarded by this object's lock: download is synchronized, and
 * the callbacks synchronize on the same instance. On failure, fileLength is 0 for a network error,
 * -1 for an HTTP error and -2 for a write error.
 */
package download2;

import util.MessageHelper;

import cdn.dispatch.CdnManager;

import util2.FileUtils2;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadHelper {
    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile DownloadHelper instance;
    public final OkHttpClient client;
    /**
     * Keyed by URL; an entry is removed on network failure, on HTTP error and after the response
     * body is handled, so the URL can be requested again.
     */
    public final HashMap<String, ProgressListener> listeners = new HashMap<>();
    /**
     * Keyed by destination path, not by URL.
     */
    public final HashMap<String,DownloadState>states=new HashMap<>();

    public DownloadHelper() {
        new HashMap<>();
        // Connect, read and write timeouts are each 60 seconds.
        client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Starts no request when the URL is already mapped to a non-null listener; in that case the
     * second caller's listener is not registered and gets no callbacks.
     */
    public synchronized void download(String zipName, String url, String desFileName, ProgressListener listener) {
        ProgressListener urlListener = listeners.get(url);
        if (urlListener != null) {
            return;
        }

        Request req = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", CdnManager.getInstance().getUserAgent())
                .build();

        listeners.put(url, listener);
        states.put(desFileName, DownloadState.ING);
        long downloadStartTime = System.currentTimeMillis();
        // enqueue runs the request asynchronously, so the callbacks below, and the listener calls
        // they make, run on OkHttp's worker threads rather than the caller's thread.
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DownloadHelper", "onResponse: \u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25", e);
                // -1 is passed as the status code because no HTTP response exists.
                CdnManager.getInstance().recordError(e, -1, url);
                synchronized (DownloadHelper.this) {
                    states.put(desFileName, DownloadState.FAIL);
                    listeners.remove(url);
                }
                if (listener != null) {
                    listener.onProgress(zipName, 0, 0, DownloadState.FAIL);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An existing destination file is deleted before the status is checked, so an HTTP
                // error also leaves no old file at that path.
                File desFile = new File(desFileName);
                if (desFile.exists()) {
                    desFile.delete();
                    Log.d("DownloadHelper", "onResponse: \u5220\u9664\u6587\u4ef6 " + desFileName);
                }
                File cacheFile = new File(MessageHelper.concatStrings(desFileName, "temp"));
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                FileUtils2.createFile(cacheFile.getAbsolutePath());
                InputStream in = null;
                FileOutputStream out = null;
                long fileSize = 0;
                try {
                    // OkHttp returns -1 here when the length is unknown, and that value is then
                    // passed on as fileLength.
                    fileSize = response.body().contentLength();
                    if (!response.isSuccessful()) {
                        Log.e("DownloadHelper", "onResponse error:" + response.code() + url);
                        CdnManager.getInstance().recordError(null, response.code(), url);
                        synchronized (DownloadHelper.this) {
                            states.put(desFileName, DownloadState.FAIL);
                            listeners.remove(url);
                        }
                        if (listener != null) {
                            listener.onProgress(zipName, 0, -1, DownloadState.FAIL);
                        }
                        response.close();
                        return;
                    }
                    in = response.body().byteStream();
                    out = new FileOutputStream(cacheFile);
                    byte[] buffer = new byte[2 * 1024];
                    int len;
                    long downloadLen = 0;
                    // Progress is reported after each chunk with the running total. With a 2 KiB
                    // buffer, a 5000-byte body typically reports 2048, 4096 and 5000, though a
                    // read may return fewer bytes.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        downloadLen += len;
                        if (listener != null) {
                            listener.onProgress(zipName, downloadLen, fileSize, DownloadState.ING);
                        }
                    }
                    out.flush();
                    in.close();
                    out.close();
                    cacheFile.renameTo(desFile);
                    synchronized (DownloadHelper.this) {
                        states.put(desFileName, DownloadState.SUCCESS);
                    }
                    if (listener != null) {
                        listener.onProgress(zipName, fileSize, fileSize, DownloadState.SUCCESS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DownloadHelper", "onResponse: \u5199\u6587\u4ef6\u5931\u8d25", e);
                    synchronized (DownloadHelper.this) {
                        states.put(desFileName, DownloadState.FAIL);
                    }
                    if (desFile.exists()) {
                        desFile.delete();
                    }
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    if (listener != null) {
                        listener.onProgress(zipName, 0, -2, DownloadState.FAIL);
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException closeException) {
                        Log.e("DownloadHelper", "\u5173\u95ed\u6d41\u5931\u8d25", closeException);
                    }
                }
                // Reached after success or a write error; the HTTP-error path returns earlier and
                // has already removed the entry.
                synchronized (DownloadHelper.this) {
                    listeners.remove(url);
                }
            }
        });
    }

    /**
     * Receives ING with running byte counts, SUCCESS with the content length as both values, and
     * FAIL with 0 and a negative or zero code.
     */
    public interface ProgressListener {

        void onProgress(String key, long currentLength, long fileLength, DownloadState state);
    }
}
