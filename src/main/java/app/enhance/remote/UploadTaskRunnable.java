/*
 * Starts the upload step for a task. With the manual-beauty flag set and the task not cancelled,
 * it fetches the upload domain and passes it to an UploadRequester built with the file path and
 * two handlers. Without the flag, the task gets error -1 at once, unsaved.
 */
package app.enhance.remote;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyActionHandler;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;

public final class UploadTaskRunnable implements Runnable
{
    public final BelleDorManager2 owner;
    public final boolean manualBeauty;
    public final BelleDor task;
    public final String filePath;

    public UploadTaskRunnable(final BelleDorManager2 owner, boolean isManualBeauty, BelleDor task, final String filePath)
    {
        this.owner = owner;
        this.manualBeauty = isManualBeauty;
        this.task = task;
        this.filePath = filePath;
    }

    public final void run()
    {
        BelleDorManager2 mgr = owner;
        boolean isManualBeauty = manualBeauty;
        BelleDor task = this.task;
        if (isManualBeauty)
        {
            if (!task.cancel)
            {
                long[] array = new long[1];
                TokenManager.fetchAssetsDomain(new UploadRequester(filePath,
                        new ManualBeautyActionHandler(mgr, 1, task, array),
                        new UploadResultHandler(mgr, filePath, task)));
            }
            // A cancelled task returns here with no error set.
            return;
        }
        mgr.setError(task, -1, false);
    }
}
