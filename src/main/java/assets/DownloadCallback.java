/*
 * Receives the HTTP result of a texture download and writes the body into the manager's texture
 * folder. Each failure path posts a task to the main thread's handler and a failed DownloadEvent
 * on the manager's event bus. Success records resId as downloaded in the manager's store and posts
 * a successful event.
 */
package assets;

import android.util.Log;

import app.dispatch2.TaskDispatcher;
import app.dispatch6.CallbackTask;
import app.dispatch6.TaskRunnable6;
import com.weltetec.frame.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.MainThread;
import util2.FileUtils2;

public final class DownloadCallback implements Callback {
    public final TextureResManager manager;
    public final String resId;

    public DownloadCallback(TextureResManager manager, String resId) {
        this.manager = manager;
        this.resId = resId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MainThread.handler.post(new CallbackTask(23, this, this.resId));
        this.manager.eventBus.post(DownloadEvent.createEndFailed(this.resId));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A failed status or a missing body ends the download at once, closing any body that is
        // present.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            MainThread.handler.post(new CallbackTask(23, this, this.resId));
            this.manager.eventBus.post(DownloadEvent.createEndFailed(this.resId));
            return;
        }

        Throwable error;
        try {
            // texturePath is joined to resId without a separator, so it has to end with one.
            String path = TextureResManager.texturePath + this.resId;
            File file = new File(path);
            File tempFile = new File(path + ".temp");
            // A leftover temp file is deleted first; if it cannot be deleted, the download is
            // reported as failed.
            if (tempFile.exists() && !tempFile.delete()) {
                response.body().close();
                MainThread.handler.post(new CallbackTask(23, this, this.resId));
                this.manager.eventBus.post(DownloadEvent.createEndFailed(this.resId));
                return;
            }

            // Download into a temp file first, then move it into place
            FileUtils2.ensureFileExists(tempFile);
            byte[] buffer = new byte[2048];
            try (InputStream input = response.body().byteStream()) {
                try (FileOutputStream output = new FileOutputStream(tempFile)) {
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                }
            }

            // Renaming is tried first and copying is the fallback; only when both fail is the
            // download reported as failed.
            if (!tempFile.renameTo(file) && !FileUtils2.copyFile(tempFile, file)) {
                MainThread.handler.post(new TaskDispatcher(22, this, this.resId));
                this.manager.eventBus.post(DownloadEvent.createEndFailed(this.resId));
                return;
            }

            // TextureResManager.isDownloaded reads this key, and it is set only after the file is
            // in place.
            String key = this.resId + "_is_downloaded";
            ((MMKV) this.manager.getKvStore()).putBoolean(key, true).apply();
            MainThread.handler.post(new TaskDispatcher(26, this, this.resId));
            this.manager.eventBus.post(DownloadEvent.createEndOk(this.resId));
            return;
        } catch (Throwable e) {
            error = e;
        }

        MainThread.handler.post(new TaskRunnable6(27, this, this.resId));
        this.manager.eventBus.post(DownloadEvent.createEndFailed(this.resId));
        Log.e("FrameTextureResManager", "onResponse: ", error);
    }
}
