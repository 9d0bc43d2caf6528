/*
 * Handles changes of the second-stage subject-save server task that SelneTroController.submitTask
 * starts. At processState 10 it unregisters and passes the first-stage task and newTask to
 * RalriLioApplyTask through ThreadUtils.execute under the name subjectSave. A nonzero errorCode
 * gives the same toast choice and loader close as DepthTaskResultRunnable.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.App
import analytics.ThreadUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import depth.fix.RalriLioApplyTask
import app.blur.settings.EditPromotionContext
import app.toast.ToastUtils

/**
 * 保存主体 回调
 */
class SubjectSaveResultRunnable(
    private val serviceState: EditPromotionContext,
    private val controller:SelneTroController,
    private val task: DepthServerTask,
    private val newTask:DepthServerTask,
    private val subjectSave:Boolean
) : Runnable {
    override fun run() {
        // A change with another state and errorCode 0 is ignored, and the listener stays
        // registered.
        if (task.processState == 10) {
            DepthServerManager.removeListener(task)
            // RalriLioApplyTask receives the first-stage task found by depthTaskId together with
            // newTask, not the changed task.
            val depthTask = DepthServerTaskManager.findTaskById(controller.depthTaskId)
            ThreadUtils.execute(RalriLioApplyTask(subjectSave,depthTask,newTask,controller), "subjectSave")
        } else if (task.errorCode != 0) {
            DepthServerManager.removeListener(task)
            // The toast shows only while the loader is showing; the loader is closed either way.
            if (serviceState.selneTroLoadingPresenter.active) {
                //任务处理失败
                if (task.errorCode == -2) {
                    ToastUtils.showLong(App.context.getString(R.string.generate_depth_map_error))
                } else if (task.errorCode == -12) {
                    ToastUtils.showLong(App.context.getString(R.string.generate_depth_error_risk))
                } else if (task.errorCode == -10) {
                    ToastUtils.showLong(App.context.getString(R.string.server_exception))
                } else {
                    ToastUtils.showLong(App.context.getString(R.string.generate_mask_map_failed))
                }
            }
            serviceState.selneTroLoadingPresenter.deactivate()
        }
    }
}
