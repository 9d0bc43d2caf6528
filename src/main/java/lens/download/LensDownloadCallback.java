/*
 * OkHttp callback that finishes a lens resource download. It streams the response body into a
 * .temp file beside the target path. A name ending in .zip.temp is unzipped into the target's
 * directory; any other file is renamed to the target, with copying as a fallback. The resource is
 * then marked downloaded in the manager's key-value store. Every outcome posts a runnable to the
 * main thread and a StatusCode to the manager's event bus: StatusCode(2, 1) on success and
 * StatusCode.failed() on each failure path.
 */
package lens.download;

import util.MainThread;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.camera.camera2.internal.compat.SmallTaskRunnable;

import app.dispatch6.CallbackTask;
import app.dispatch6.MultiTaskRunnable;
import dispatch.TaskRunnable;
import app.dispatch7.RunnableDispatcher;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util2.FileUtils2;

/**
 * 下载流程回调类，处理下载结果并执行文件写入与解压等操作。
 * <p>
 * 流程包括：
 * <ul>
 *     <li>写入到 .temp 临时文件</li>
 *     <li>压缩包解压，其他文件重命名或复制到目标位置</li>
 *     <li>记录下载状态并分发结果</li>
 * </ul>
 */
public final class LensDownloadCallback implements Callback {

    /**
     * 资源名称
     */
    public final String resourceName;

    /**
     * 所属的管理器
     */
    public final LensResManager manager;

    public LensDownloadCallback(LensResManager manager, String resourceName) {
        this.resourceName = resourceName;
        this.manager = manager;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MainThread.handler.post(new RunnableDispatcher(21, this, resourceName));
        manager.engine.post(StatusCode.failed());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A body present on an unsuccessful response is closed before returning, as OkHttp
        // requires, so the connection is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            MainThread.handler.post(new TaskRunnable(16, this, resourceName));
            manager.engine.post(StatusCode.failed());
            return;
        }
        try {
            String filePath = LensResManager.resolveFilePath(resourceName);
            File targetFile = new File(filePath);
            File tempFile = new File(filePath + ".temp");

            // A leftover .temp file from an earlier attempt is removed first; if it cannot be
            // deleted, the download is reported as failed instead of being written over.
            if (tempFile.exists() && !tempFile.delete()) {
                response.body().close();
                MainThread.handler.post(new app.dispatch7.TaskRunnable(15, this, resourceName));
                manager.engine.post(StatusCode.failed());
                return;
            }

            FileUtils2.ensureFileExists(tempFile);

            byte[] buffer = new byte[2048];
            try (InputStream is = response.body().byteStream();
                 FileOutputStream output = new FileOutputStream(tempFile)) {

                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();

                // The check uses the temp name, so a target ending in .zip is extracted into the
                // parent directory rather than kept as a file. One example is the fisheye.zip path
                // resolveFilePath gives Fish Eye.
                if (tempFile.getName().toLowerCase().endsWith(".zip.temp")) {
                    if (!FileUtils2.unzipFile(tempFile.getAbsolutePath(), targetFile.getParentFile().getAbsolutePath())) {
                        MainThread.handler.post(new SmallTaskRunnable(8, this, resourceName));
                        manager.engine.post(StatusCode.failed());
                        return;
                    }
                } else if (!tempFile.renameTo(targetFile) &&!FileUtils2.copyFile(tempFile, targetFile)) {
                    MainThread.handler.post(new SmallTaskRunnable(8, this, resourceName));
                    manager.engine.post(StatusCode.failed());
                    return;
                }

                // The key has the form name_is_downloaded, matching what isDownloaded reads, so
                // that method returns true for this resource afterwards.
                SharedPreferences.Editor editor = (MMKV) manager.getKv();
                editor.putBoolean(String.format(Locale.US, "%s_is_downloaded", resourceName), true).apply();
                MainThread.handler.post(new CallbackTask(8, this, resourceName));
                manager.engine.post(new StatusCode(2, 1));
            }
        } catch (Throwable e) {
            MainThread.handler.post(new MultiTaskRunnable(13, this, resourceName));
            manager.engine.post(StatusCode.failed());
            Log.e("LensResManager", "onResponse: ", e);
        }
    }
}
