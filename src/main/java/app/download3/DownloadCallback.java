/*
 * Receives the result of one queued OkHttp download and writes the body through a temporary file,
 * which is renamed onto filePath only after the whole body has been copied. Each outcome is
 * recorded in the owning DownloadManager: status for filePath becomes SUCCESS or FAIL, and the url
 * leaves pending so it can be started again. The listener, if set, gets ING after every chunk,
 * then one SUCCESS or FAIL call whose total argument tells the kind of failure apart.
 */
package app.download3;

import download2.DownloadState;
import com.prilaren.deviceinfo.config.ConfigDownloadListener;

import util.MessageHelper;

import util2.FileUtils2;

import cdn.dispatch.CdnManager;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
    public final String url, filePath;
    public final DownloadManager manager;
    public final DownloadManager.ProgressListener listener;
    public final String tag;

    public DownloadCallback(DownloadManager manager, String url, String filePath, ConfigDownloadListener listener) {
        // tag is always empty, so every listener call passes an empty tag.
        this.tag = "";
        this.manager = manager;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failure with no response: the listener gets total 0, unlike -1 for an HTTP
        // error and -2 for a write error in onResponse.
        Log.e("DownloadHelper", "onResponse: 下载文件失败=" + url, e);
        CdnManager.getInstance().recordError(e, -1, url);
        manager.status.put(filePath, DownloadState.FAIL);
        manager.pending.remove(url);
        if (listener != null) {
            listener.onProgress(tag, 0, 0, DownloadState.FAIL);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        final DownloadManager.ProgressListener listener1 = listener;
        final String url1 = url;
        final DownloadManager manager1 = manager;
        final String filePath1 = filePath;

        File file;
        file = new File(filePath);
        // The existing file is removed before the body is read, so after a failed download nothing
        // is left at filePath, not even an older copy.
        if (file.exists()) {
            file.delete();
            Log.d("DownloadHelper", "onResponse: 删除文件 " + filePath);
        }
        //如果文件存在先删除
        File tempFile = new File(MessageHelper.concatStrings(filePath, "temp"));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileUtils2.createFile(tempFile.getAbsolutePath());

        InputStream inputStream = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fileOutputStream = null;
        try {
            // contentLength() is -1 when the length is unknown, and that -1 is then passed as
            // total in the ING and SUCCESS calls.
            long totalSize = response.body().contentLength();
            if (!response.isSuccessful()) {
                Log.e("DownloadHelper", "onResponse error:" + response.code());
                CdnManager.getInstance().recordError(null, response.code(), url1);
                manager1.status.put(filePath1, DownloadState.FAIL);
                manager1.pending.remove(url1);
                if (listener1 != null) {
                    listener1.onProgress(tag, 0, -1, DownloadState.FAIL);
                }
                response.close();
                return;
            }
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(tempFile);
            long sum = 0;
            // At most 2048 bytes per read; sum is the running count, e.g. a 5000-byte body reports
            // 2048, 4096, 5000.
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                sum += len;
                if (listener1 != null) {
                    listener1.onProgress(tag, sum, totalSize, DownloadState.ING);
                }
            }
            fileOutputStream.flush();
            // Both streams are closed before the rename, so the temp file is complete when it
            // takes the final name.
            inputStream.close();
            fileOutputStream.close();
            //下载成功
            if (!tempFile.renameTo(file)) {
                // A failed rename goes through the same cleanup as a write error.
                throw new IOException("rename failed: " + tempFile.getAbsolutePath());
            }
            manager1.status.put(filePath1, DownloadState.SUCCESS);
            if (listener1 != null) {
                listener1.onProgress(tag, totalSize, totalSize, DownloadState.SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
            //下载失败
            Log.e("DownloadHelper", "onResponse: 写文件失败", e);
            manager1.status.put(filePath1, DownloadState.FAIL);
            if (file.exists()) {
                file.delete();
            }
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if (listener1 != null) {
                listener1.onProgress(tag, 0, -2, DownloadState.FAIL);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException closeException) {
                Log.e("DownloadHelper", "关闭流失败", closeException);
            }
        }
        // Reached after success and after a caught IOException; the HTTP-error branch removed the
        // url itself before returning.
        manager1.pending.remove(url1);
    }
}
