/*
 * Reacts to a depth-server task's new process state. State 10 removes the task's listener, then
 * either starts a subject save (mode 2) or sends an analytics event and switches to subject save
 * or the given depth mode. A non-zero error code also removes the listener. If the mode is still
 * the controller's switch target, it may show an error toast and stops the loading state. Any
 * other state does nothing.
 */
package app.aperture;

import app.blur.settings.EditPromotionContext;

import com.weltetec.depthEditor.app.App;

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager;

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;

import analytics2.Analytics;

import app.toast.ToastUtils;

public final class TaskStateRunnable implements Runnable {
    public final DepthModeController owner;
    public final DepthServerTask task;
    public final int mode;
    public final DepthServerTask otherTask;
    public final int taskId;
    public final EditPromotionContext callback;

    public TaskStateRunnable(int i, int i2, DepthModeController depthModeController, EditPromotionContext editPromotionContext, DepthServerTask depthServerTask, DepthServerTask depthServerTask2) {
        this.owner = depthModeController;
        this.task = depthServerTask;
        this.mode = i;
        this.otherTask = depthServerTask2;
        this.taskId = i2;
        this.callback = editPromotionContext;
    }

    @Override
    public final void run() {
        DepthModeController owner2 = this.owner;
        DepthServerTask task2 = this.task;
        owner2.getClass();
        int state = task2.getProcessState();
        int i = this.mode;
        if (state == 10) {
            DepthServerManager.removeListener(task2);
            // Mode 2 passes the task stored at construction and the controller's current
            // depth-server task to runSubjectSaveTask; the current task is read now, not when the
            // runnable was made.
            if (i == 2) {
                DepthServerTask localTask = owner2.getDepthServerTask();
                owner2.runSubjectSaveTask(this.otherTask, localTask, this.taskId);
            } else {
                Analytics.sendEvent("\u666f\u6df1_\u6781\u81f4\u6a21\u5f0f_\u5904\u7406\u6210\u529f");
                // If the depth model is in subject-save mode, switchSubjectSave(1, false) runs in
                // place of switching to this mode.
                if (owner2.depthModel.isSubjectSave()) {
                    owner2.switchSubjectSave(1, false);
                } else {
                    owner2.switchDepthMode(i, false);
                }
            }
        } else if (task2.getErrorCode() != 0) {
            DepthServerManager.removeListener(task2);
            // A failure for a mode the controller no longer targets only removes the listener,
            // leaving toasts and the loading state alone.
            if (owner2.switchTarget == i) {
                // A toast shows only while the depth-mode loading view is running, but the view
                // is stopped either way.
                if (this.callback.depthModeLoadingState.getRunning()) {
                    // Codes -2, -12 and -10 each map to their own string; any other non-zero code
                    // shows a fourth string.
                    if (task2.getErrorCode() == -2) {
                        ToastUtils.showLong(App.context.getString(2131887227));
                    } else if (task2.getErrorCode() == -12) {
                        ToastUtils.showLong(App.context.getString(2131887228));
                    } else if (task2.getErrorCode() == -10) {
                        ToastUtils.showLong(App.context.getString(2131887217));
                    } else {
                        ToastUtils.showLong(App.context.getString(2131887223));
                    }
                }
                this.callback.depthModeLoadingState.stop();
            }
        }
    }
}
