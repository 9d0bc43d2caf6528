/*
 * Reacts to each change of the first-stage server depth task that launchSelneTro starts, after the
 * change is posted by SelneTroTaskCallback. At processState 10 it unregisters and then either
 * chains the subject-save task or finishes the run. With a nonzero errorCode it unregisters, shows
 * a toast if the loader is still showing, and closes the loader. Any other change does nothing,
 * and the listener stays registered for the next update.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.App
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import app.blur.settings.EditPromotionContext
import app.toast.ToastUtils

class DepthTaskResultRunnable(
    private val  serviceState : EditPromotionContext,
    private val  controller : SelneTroController,
    private val task: DepthServerTask,
    private val  subjectSave : Boolean
) : Runnable {
    override fun run() {

        // This is checked before errorCode, so state 10 counts as success even when the code is
        // nonzero.
        if(task.processState == 10) {
            Analytics.logEvent("景深_极致模式_处理成功")
            // 完成
            DepthServerManager.removeListener(task)
            if(subjectSave) {
                controller.submitTask(true)
            } else {
                controller.onTaskFinished()
            }
        } else if (task.errorCode != 0) {
            DepthServerManager.removeListener(task)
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
