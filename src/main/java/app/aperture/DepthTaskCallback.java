/*
 * Listens for changes to a depth-server task and moves each change onto the main thread. It wraps
 * the change, with the stored mode, task id, owning controller and callback, in a
 * TaskStateRunnable and posts it.
 */
package app.aperture;

import app.blur.settings.EditPromotionContext;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager;

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;

import app.context.ThreadUtil;

public final class DepthTaskCallback implements DepthServerManager.TaskListener {
    public final DepthModeController owner;
    public final int mode;
    public final DepthServerTask task;
    public final int taskId;
    public final EditPromotionContext callback;

    public DepthTaskCallback(DepthModeController depthModeController, int i, DepthServerTask depthServerTask, int i2, EditPromotionContext editPromotionContext) {
        this.owner = depthModeController;
        this.mode = i;
        this.task = depthServerTask;
        this.taskId = i2;
        this.callback = editPromotionContext;
    }

    @Override
    public final void onTaskChanged(DepthServerTask depthServerTask) {
        DepthModeController controller = this.owner;
        // getClass() acts as a null check: a missing owner throws here, before anything is posted.
        controller.getClass();
        // The argument order differs from the field order: the changed task becomes the runnable's
        // task, and the task given at construction becomes its otherTask.
        ThreadUtil.postOnMain(new TaskStateRunnable(this.mode, this.taskId, controller, this.callback, depthServerTask, this.task));
    }
}
