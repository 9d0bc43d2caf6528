/*
 * Implements an OkHttp callback that saves one downloaded resource into BokehResManager.resDir
 * under its name. It writes the body to a ".temp" sibling first, then renames or moves it into
 * place. On success it sets "<name>_is_downloaded" to true in the manager's store, posts a task to
 * the main-thread handler, and posts an end-OK DownloadEvent on the manager's bus. Each failure
 * path instead posts a main-thread task and an end-failed event.
 */
package bokeh;

import util.MainThread;

import android.content.SharedPreferences;
import android.util.Log;

import com.weltetec.evlavel.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import app.enhance.actions.ActionRunnable;
import app.dispatch6.DispatchTask;
import app.dispatch6.SwitchTask2;
import dispatch.TaskRunnable;
import app.dispatch6.TaskRunnable4;
import util2.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResDownloadCallback implements Callback {

    public final String resName;
    public final BokehResManager manager;

    public ResDownloadCallback(BokehResManager manager, String resName) {
        this.manager = manager;
        this.resName = resName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Called when no response arrives at all; reported the same way as a failed write.
        MainThread.handler.post(new TaskRunnable4(27, this, resName));
        manager.eventBus.post(DownloadEvent.createEndFailed());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Covers non-2xx status and a missing body; a present body is closed so the connection is
        // released before the failure is reported.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            MainThread.handler.post(new DispatchTask(22, this, resName));
            manager.eventBus.post(DownloadEvent.createEndFailed());
            return;
        }
        try {
            BokehResManager manager = this.manager;
            // For example, resDir "/data/res/" and resName "a.zip" give "/data/res/a.zip" and the
            // temp file "/data/res/a.zip.temp".
            String downPath = BokehResManager.resDir + resName;
            File desFile = new File(downPath);
            File tempFile = new File(downPath + ".temp");
            // A leftover temp file from an earlier attempt is removed first; if it cannot be
            // deleted, the download is abandoned and reported as failed instead of being written
            // into that file.
            if (tempFile.exists() && !tempFile.delete()) {
                response.body().close();
                MainThread.handler.post(new TaskRunnable4(27, this, resName));
                manager.eventBus.post(DownloadEvent.createEndFailed());
                return;
            }
            FileUtils2.ensureFile(tempFile);
            byte[] buffer = new byte[2 * 1024];

            // try-with-resources closes the body stream and the file stream whether the copy
            // finishes or throws.
            try (
                    InputStream inputStream = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(tempFile)
            ) {
                int numBytesRead;
                while ((numBytesRead = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, numBytesRead);
                }
                fos.flush();

                // Fall back to moving the file when a plain rename fails
                if (tempFile.renameTo(desFile) || FileUtils2.moveFile(tempFile, desFile)) {
                    // For resName "a.zip" the key is "a.zip_is_downloaded"; Locale.US keeps the
                    // formatting independent of the device locale. The flag is written only after
                    // the final file is in place.
                    String key = String.format(Locale.US, "%s_is_downloaded", resName);
                    SharedPreferences.Editor editor = (MMKV) manager.getPrefs();
                    editor.putBoolean(key, true).apply();
                    MainThread.handler.post(new SwitchTask2(26, this, resName));
                    manager.eventBus.post(DownloadEvent.createEndOk());
                } else {
                    MainThread.handler.post(new ActionRunnable(6, this, resName));
                    manager.eventBus.post(DownloadEvent.createEndFailed());
                }
            }
        } catch (Throwable t) {
            MainThread.handler.post(new TaskRunnable(27, this, resName));
            manager.eventBus.post(DownloadEvent.createEndFailed());
            Log.e("EvlaVelResManager", "onResponse: ", t);
        }
    }
}
