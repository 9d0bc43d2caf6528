/*
 * Follows one BGRemoveServerTask and mirrors it into the page's shared upload presenter. Progress
 * sets the presenter's value and dispatches a SCALE event. Finish promotes any non-failure state
 * to 7 and hands the task to onTaskReady. Error or cancelled state changes unregister the listener
 * and report the error. A cancelled task is ignored for progress and ready handling, because a
 * newer task may own the presenter.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.util.Log
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.portraitBody.ProgressTracker
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.TaskStates

class BgRemoveTaskListener(
    val layer: BodyEditState,
    val task: BGRemoveServerTask
) : ProgressTracker.ProgressListener {
    override fun onProgressChange(progress: Int) {
        if (task.isCancel) return
        layer.pageContext.apply {
            layerManager.selneTroLoadingPresenter.progress = progress
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    override fun onFinish() {
        Log.d(layer.tag, "bg onComplete: ")
        if (!task.isCancel) {
            val taskState = task.taskState
            // States -1 through -8 count as failures. Any other state, including 0 or a positive
            // one, is overwritten with 7, which BgProtectToggleCallback checks before reusing the
            // task.
            if (taskState != -1 && taskState != -2 && taskState != -3 && taskState != -4 &&
                taskState != -5 && taskState != -6 && taskState != -7 && taskState != -8
            ) {
                task.taskState = 7
                layer.onTaskReady(task)
            }
        }
        // The listener is unregistered on every finish, including cancelled or failed ones.
        PortraitTaskManager.unregisterTaskListener(task)
    }

    override fun onStateChange(state: Int) {
        if (TaskStates.isErrorState(state) || task.isCancel) {
            PortraitTaskManager.unregisterTaskListener(task)
            if (TaskStates.isErrorState(state)) {
                // Errors at progress 11 or below are minor. For example, progress 11 with state -6
                // is logged and onTaskError gets false. Progress 50 with state -6 is not logged
                // and onTaskError gets true. Progress 50 with state -2 is logged and gets true.
                val errorMinor = layer.pageContext.layerManager.selneTroLoadingPresenter.progress <= 11
                val needReport = errorMinor || state >= -3
                if (needReport) {
                    Analytics.logEvent("编辑页_人像_美体_背景保护_上传失败")
                }
                layer.onTaskError(
                    task,
                    !errorMinor
                )
            }
        }

        // This check runs separately from the one above, so state 3 dispatches the update event
        // even for a cancelled task.
        if (state == 3) {
            layer.pageContext.layerManager.selneTroLoadingPresenter.apply {
                pageContext.dispatchEvent(updateEvent)
            }
        }
    }
}
