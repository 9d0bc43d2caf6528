/*
 * Receives an integer process state for a depth task and posts a DepthTaskRunnable to the main
 * thread. The runnable gets the state, the owning controller, the callback and the task, with a
 * leading 3 forwarded as given.
 */
package app.aperture;

import app.blur.settings.EditPromotionContext;

import androidx.media3.exoplayer.DepthTaskRunnable;

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;

import app.context.ThreadUtil;

import pool.Consumer;

public final class ProcessStateConsumer implements Consumer {
    public final DepthModeController owner;
    public final EditPromotionContext callback;
    public final DepthServerTask task;

    public ProcessStateConsumer(DepthModeController depthModeController, EditPromotionContext editPromotionContext, DepthServerTask depthServerTask) {
        this.owner = depthModeController;
        this.callback = editPromotionContext;
        this.task = depthServerTask;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Integer argument throws ClassCastException here.
        Integer state = (Integer) obj;
        DepthModeController controller = this.owner;
        controller.getClass();
        ThreadUtil.postOnMain(new DepthTaskRunnable(3, controller, state, this.callback, this.task));
    }
}
