/*
 * Handles the OkHttp result for one layer resource download. It streams the body into a .temp file
 * next to LayerResManager.resolvePath(id), then unzips it into that path's parent directory. On
 * success it stores an id + "_is_downloaded" flag in LayerResManager's MMKV store. Every outcome
 * posts a task to the main-thread handler and an end DownloadEvent on the layer manager's bus, the
 * bus that DownloadCompletionListener subscribes to.
 */
package assets;

import android.content.SharedPreferences;
import android.util.Log;


import app.dispatch6.CallbackTask;
import app.filter.cache.CacheFillTask;
import app.dispatch6.MultiTaskRunnable;
import dispatch.TaskRunnable;

import com.weltetec.frame.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.MainThread;

import util2.FileUtils2;


public final class FrameDownloadCallback implements Callback {

    public final LayerResManager manager;
    public final String resId;

    public FrameDownloadCallback(LayerResManager manager, String resId) {
        this.manager = manager;
        this.resId = resId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String resId = this.resId;
        // Network failure: a main-thread task is posted, then a failed end event carrying the same
        // id.
        MainThread.handler.post(new CacheFillTask(25, this, resId));
        LayerResManager manager = this.manager;
        manager.eventBus.post(DownloadEvent.createEndFailed(resId));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean successfulResponse;
        LayerResManager manager = this.manager;
        String objectId = this.resId;

        // A non-2xx status or a missing body counts as failure. The body is closed first so its
        // connection is released.
        successfulResponse = response.isSuccessful() && response.body() != null;
        if (!successfulResponse) {
            if (response.body() != null) response.body().close();
            MainThread.handler.post(new TaskRunnable(25, this, objectId));
            manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
            return;
        }
        try {
            String resolvedPath = LayerResManager.resolvePath(objectId);
            File saveFile = new File(resolvedPath);
            File tempFile = new File(resolvedPath + ".temp");

            // 这里要删除缓存
            if (tempFile.exists() && !tempFile.delete()) {
                // A leftover temp file that cannot be deleted ends the download as failed. The
                // body is closed before reporting.
                response.body().close();
                MainThread.handler.post(new CallbackTask(22, this, objectId));
                manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
                return;
            }
            FileUtils2.ensureFileExists(tempFile);
            byte[] buffer = new byte[2048];

            // try-with-resources closes both the body stream and the file even when a read or
            // write throws. The exception then reaches the outer catch.
            try (InputStream input = response.body().byteStream();
                 FileOutputStream fos = new FileOutputStream(tempFile);) {
                int len;
                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                while ((len = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }

            // Entries are extracted into the parent of the resolved path, so they land beside the
            // resolved location rather than under it.
            boolean success = FileUtils2.unzipFile(tempFile.getAbsolutePath(), saveFile.getParentFile().getAbsolutePath());
            if (success) {
                Locale locale = Locale.US;
                // MMKV implements both SharedPreferences and its Editor, so the store returned by
                // getKv serves as its own editor.
                SharedPreferences.Editor editor = (MMKV) manager.getKv();
                // This key format matches the one DownloadCompletionListener builds with
                // MessageHelper when it checks group ids.
                editor.putBoolean(objectId + "_is_downloaded", true).apply();
                MainThread.handler.post(new CallbackTask(22, this, objectId));
                manager.eventBus.post(DownloadEvent.createEndOk(objectId));
            } else {
                MainThread.handler.post(new CallbackTask(22, this, objectId));
                manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
            }
        } catch (Throwable e) {
            // Any throwable, including I/O errors while copying or unzipping, is reported as a
            // failed end event and logged.
            MainThread.handler.post(new MultiTaskRunnable(18, this, objectId));
            manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
            Log.e("FrameLayerResManager", "onResponse: ", e);
        }
    }
}
