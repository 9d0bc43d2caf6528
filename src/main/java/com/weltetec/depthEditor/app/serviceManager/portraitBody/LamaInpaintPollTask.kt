/*
 * Runs on each Timer tick to query the lama-inpaint result endpoint for one task. ResultCallback
 * receives both the task and the timer. A cancelled task stops the timer instead.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import app.blur.settings.ResultCallback
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.serviceapi.InferenceApi
import app.serviceapi.LamaTaskType
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.request.BGProtectQueryRequest
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import java.util.Timer
import java.util.TimerTask

class LamaInpaintPollTask(
    val task: ServerTask,
    private val timer: Timer
) : TimerTask() {
    
    override fun run() {
        // Timer.cancel discards every task scheduled on this timer, not only this one.
        if (task.isCancel) {
            timer.cancel()
            return
        }
        
        // The third field is 1 when the camera benefit is active or the vip item is valid,
        // otherwise 0. getUnionId() must not return null or the !! throws.
        InferenceApi.requestWithTime(
            ResultCallback(2, task, timer),
            LamaTaskType(),
            BGProtectQueryRequest(
                task.taskId,
                WxLoginManager.getUnionId()!!,
                if (NewUserBenefitManager.isCameraBenefitActive()) 1 else if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                        "vip"
                    )
                ) 1 else 0,
                3
            ),
            "/relens/lama-inpaint/result"
        )

    }
}
