/*
 * Applies an upload outcome to a task through the tracker held by its UploadResultHandler, without
 * saving the list. When success is true, the task's upload progress is reset and an error is set:
 * -1 if the network is connected, -4 if not. When false, the returned file URL is stored. Unless
 * the task was cancelled, the process state then becomes 3 and a server-time and token fetch
 * starts the next step.
 */
package app.enhance.remote;

import android.util.Log;

import app.enhance.actions.BelleDorCallback;
import app.dalnoza.DalnoZaUtils;
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexCallback;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;

public final class UploadResultRunnable implements Runnable
{
    public final UploadResultHandler owner;
    public final boolean success;
    public final BelleDor task;
    public final UploadResponse response;

    public UploadResultRunnable(final UploadResultHandler owner, boolean success, BelleDor task, final UploadResponse response)
    {
        this.owner = owner;
        this.success = success;
        this.task = task;
        this.response = response;
    }

    public final void run()
    {
        boolean success = this.success;
        BelleDorTracker tracker = owner.owner;
        BelleDor task = this.task;
        if (success)
        {
            Log.d("o", " 排查-上传失败-" + task.editMedia.file);
            task.uploadProgress = 0.0F;
            if (DalnoZaUtils.isNetworkConnected()) {
                tracker.setError(task, -1, false);
            } else {
                tracker.setError(task, -4, false);
            }
        }
        else
        {
            Log.d("o", " 排查-上传成功-" + task.editMedia.file);
            task.uploadFileUrl = response.fileUrl;

            // A cancelled task keeps its file URL but does not advance.
            if (!task.cancel)
            {
                tracker.setProcessState(this.task, 3, false);

                TokenManager.fetchServerTime(
                        new BelleDorCallback(2, new MelmeMexCallback(3, tracker, this.task), task));
            }
        }
    }
}
