/*
 * Runs the same download flow as the layer callback, but for frame resources owned by
 * FrameResManager. The body is saved as a .temp file at FrameResManager.lastTextureKey plus the
 * id, then unzipped into that file's parent directory. On success the id is passed to
 * manager.markDownloaded. Success, HTTP failure, network failure and exceptions each post a
 * main-thread task and an end DownloadEvent on the frame manager's bus.
 */
package assets;

import android.util.Log;

import androidx.activity.TaggedRunnable;

import com.weltetec.frame.res.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.camera.callback.TaskRunnable;
import app.dispatch6.DispatchTask;
import app.dispatch6.SwitchTask2;
import app.dispatch6.TaskRunnable4;

import util.MainThread;

import util2.FileUtils2;

public final class FrameResDownloadCallback implements Callback {

    public final FrameResManager manager;
    public final String resId;

    public FrameResDownloadCallback(FrameResManager manager, String resId) {
        this.manager = manager;
        this.resId = resId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String resId = this.resId;
        MainThread.handler.post(new SwitchTask2(25, this, resId));
        FrameResManager manager = this.manager;
        manager.eventBus.post(DownloadEvent.createEndFailed(resId));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean successfulResponse;
        FrameResManager manager = this.manager;
        String objectId = this.resId;

        successfulResponse = response.isSuccessful() && response.body() != null;
        if (!successfulResponse) {
            // The body is closed before reporting failure so its connection is released.
            if (response.body() != null) {
                response.body().close();
            }
            MainThread.handler.post(new TaggedRunnable(27, this, objectId));
            manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
            return;
        }
        try {
            String downloadPath = FrameResManager.lastTextureKey;
            // No separator is inserted between prefix and id. For example, a prefix "dir/" with id
            // "x" gives "dir/x", while a prefix "dir" gives "dirx" beside that directory.
            String resolvedPath = downloadPath + objectId;
            File saveFile = new File(resolvedPath);
            File tempFile = new File(resolvedPath + ".temp");

            // 这里要删除缓存
            if (tempFile.exists() && !tempFile.delete()) {
                // A leftover temp file that cannot be deleted ends the download as failed.
                response.body().close();
                MainThread.handler.post(new TaskRunnable(22, this, objectId));
                manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
                return;
            }
            FileUtils2.ensureFileExists(tempFile);
            byte[] buffer = new byte[2048];

            try (InputStream input = response.body().byteStream();
                 FileOutputStream fos = new FileOutputStream(tempFile);) {
                int len;
                while ((len = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();

                // Unlike the layer callback, unzipping runs inside the try-with-resources, while
                // the temp file's output stream is still open.
                boolean success = FileUtils2.unzipFile(tempFile.getAbsolutePath(), saveFile.getParentFile().getAbsolutePath());
                if (success) {
                    // markDownloaded is called before the OK event is posted, so handlers of the
                    // event run after the id is recorded.
                    manager.markDownloaded(objectId);
                    MainThread.handler.post(new TaskRunnable4(25, this, objectId));
                    manager.eventBus.post(DownloadEvent.createEndOk(objectId));
                } else {
                    MainThread.handler.post(new DispatchTask(21, this, objectId));
                    manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
                }
            }
        } catch (Throwable e) {
            // Any throwable from path building, copying or unzipping is reported as a failed end
            // event and logged.
            MainThread.handler.post(new TaskRunnable4(25, this, objectId));
            manager.eventBus.post(DownloadEvent.createEndFailed(objectId));
            Log.e("FrameResManager", "onResponse: ", e);
        }
    }
}
