/*
 * Downloads a URL to a file path on OkHttp's background threads and reports progress through a
 * callback. A URL already in flight is refused, statuses keeps a state per path, and data goes to
 * a temp file that is renamed over the target once complete. The success path and each failure
 * path end by removing the URL from callbacks, so it can be requested again. The callback hears
 * ING for each chunk, then SUCCESS or FAIL.
 */
package download;

import util.MessageHelper;

import download2.DownloadState;

import cdn.dispatch.CdnManager;

import util2.FileUtils2;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadHelper {
    public static DownloadHelper instance;

    /**
     * In-flight callbacks keyed by URL; every access holds this map's own lock.
     */
    public final HashMap callbacks = new HashMap();

    public final OkHttpClient client = ClientFactory.createClient();

    /**
     * Last DownloadState per target path: ING when queued, then SUCCESS or FAIL.
     */
    public final HashMap statuses = new HashMap();

    public DownloadHelper() {
        new HashMap();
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
     * The duplicate check looks up the stored callback, so a download started with a null callback
     * does not block a second request for the same URL; a refused request's callback is never
     * called.
     */
    public final void download(String tag, String url, String path, DownloadCallback downloadCallback) {
        Request request;
        synchronized (this.callbacks) {
            if (((DownloadCallback) this.callbacks.get(url)) != null) {
                return;
            }
            request = new Request.Builder()
                    .url(url).addHeader("User-Agent", CdnManager.getInstance().getUserAgent())
                    .build();
            this.callbacks.put(url, downloadCallback);
        }
        // Requests run on OkHttp's threads, so the callbacks below arrive off the calling thread.
        this.statuses.put(path, DownloadState.ING);
        long currentTimeMillis = System.currentTimeMillis();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                Log.e("DownloadHelper", "onResponse: 下载文件失败", iOException);
                // -1 stands in the status slot because no HTTP response arrived.
                CdnManager.getInstance().recordError(iOException, -1, url);
                DownloadHelper.this.statuses.put(path, DownloadState.FAIL);
                synchronized (DownloadHelper.this.callbacks) {
                    DownloadHelper.this.callbacks.remove(url);
                }
                if (downloadCallback != null) {
                    downloadCallback.onStatusChanged(DownloadState.FAIL);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;

                File file = new File(path);
                // The old file is deleted before the status code is checked, so a failed response
                // also leaves nothing at path.
                if (file.exists()) {
                    file.delete();
                    Log.d("DownloadHelper", "onResponse: 删除文件 " + path);
                }
                // Download into a temporary file first and rename it once complete
                File tempFile = new File(MessageHelper.concatStrings(path, "temp"));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                FileUtils2.createFile(tempFile.getAbsolutePath());
                try {
                    long contentLength = response.body().contentLength();
                    // Non-2xx codes are recorded with their status, the response is closed and
                    // FAIL is sent; the URL is removed here because the early return skips the
                    // removal at the end.
                    if (!response.isSuccessful()) {
                        Log.e("DownloadHelper", "onResponse error:" + response.code() + url);
                        CdnManager.getInstance().recordError(null, response.code(), url);
                        response.close();
                        DownloadHelper.this.statuses.put(path, DownloadState.FAIL);
                        synchronized (DownloadHelper.this.callbacks) {
                            DownloadHelper.this.callbacks.remove(url);
                        }
                        DownloadCallback downloadCallback2 = downloadCallback;
                        if (downloadCallback2 != null) {
                            downloadCallback2.onStatusChanged(DownloadState.FAIL);
                            return;
                        }
                        return;
                    }
                    inputStream = response.body().byteStream();
                    fileOutputStream = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        if (downloadCallback != null) {
                            // Fires once per read of up to 2048 bytes and carries no byte count,
                            // so a 1 MB body gives at least 512 ING calls.
                            downloadCallback.onStatusChanged(DownloadState.ING);
                        }
                    }
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                    // The complete file appears at path only after both streams are closed.
                    tempFile.renameTo(file);
                    DownloadHelper.this.statuses.put(path, DownloadState.SUCCESS);
                    if (downloadCallback != null) {
                        downloadCallback.onStatusChanged(DownloadState.SUCCESS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DownloadHelper", "onResponse: 写文件失败", e);
                    DownloadHelper.this.statuses.put(path, DownloadState.FAIL);
                    // Both the target and the partial temp file are removed, so no half-written
                    // file remains.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onStatusChanged(DownloadState.FAIL);
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e2) {
                        Log.e("DownloadHelper", "关闭流失败", e2);
                    }
                }
                // Reached after success or an IO error; the non-2xx branch has already removed the
                // URL and returned.
                synchronized (DownloadHelper.this.callbacks) {
                    DownloadHelper.this.callbacks.remove(url);
                }
            }
        });
    }

    public interface DownloadCallback {
        void onStatusChanged(DownloadState downloadStatus);
    }
}
