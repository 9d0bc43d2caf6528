/*
 * Downloads one resource to the cache path for resId as an OkHttp callback, then reports the
 * outcome as a DownloadEvent on the manager's event bus. Both callbacks first remove resId from
 * the manager's downloadingIds, so a later download call for the same id is not rejected as a
 * duplicate. The body is streamed into a ".temp" sibling file, which is then renamed or copied to
 * the final cache path.
 */
package app.ixvatec;

import android.util.Log;

import androidx.annotation.NonNull;

import com.weltetec.camfilter.res.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util2.FileUtils2;

public final class DownloadCallback implements Callback {
    public final FilterResManager manager;
    public final String resId;

    public DownloadCallback(FilterResManager manager, String resId) {
        this.manager = manager;
        this.resId = resId;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Network failure: there is no file work, so the id is released and a single end-failed
        // event is posted.
        manager.downloadingIds.remove(resId);
        manager.eventBus.post(DownloadEvent.createEndFailed());
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        // Released before any file work, so every exit below, whether success, failure or
        // exception, leaves the id free.
        manager.downloadingIds.remove(resId);

        // A non-2xx status or a missing body counts as failure; an existing body is closed so the
        // connection is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            manager.eventBus.post(DownloadEvent.createEndFailed());
            return;
        }

        try {
            String cachePath = FilterResManager.getCacheFilePath(resId);
            File cacheFile = new File(cachePath);
            // Writing to a separate temp path means the final cache path, which isResReady checks,
            // never holds a partly written file.
            File tempFile = new File(cachePath + ".temp");
            // A leftover temp file from an earlier interrupted run is removed first; if it cannot
            // be deleted, the download is abandoned as failed.
            if (tempFile.exists()) { //删除残留的临时文件
                if (!tempFile.delete()) {
                    manager.eventBus.post(DownloadEvent.createEndFailed());
                    return;
                }
            }
            FileUtils2.ensureFileExists(tempFile); //创建临时文件,开始下载
            int len;
            byte[] buf = new byte[2048];
            try (InputStream is = response.body().byteStream();
                 OutputStream os = new FileOutputStream(tempFile)) {
                // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();

                //尝试重命名,修改文件名为最终显示名称
                if (tempFile.renameTo(cacheFile) || FileUtils2.copyFile(tempFile, cacheFile)) {
                    manager.eventBus.post(DownloadEvent.createEndOk());
                } else {
                    manager.eventBus.post(DownloadEvent.createEndFailed());
                }
            }
        } catch (Throwable e) {
            // Any exception or error from file creation, streaming, rename or copy ends as failure
            // and is logged.
            manager.eventBus.post(DownloadEvent.createEndFailed());
            Log.e("FilterResManager", "onResponse: ", e);
        }
    }
}
