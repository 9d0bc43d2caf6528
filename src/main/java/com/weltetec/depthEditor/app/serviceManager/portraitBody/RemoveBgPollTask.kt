/*
 * Runs on each Timer tick to poll a background-removal task. Each tick logs, then cancels the
 * timer if the task is cancelled. Otherwise it posts a result query to the removebg endpoint, with
 * TaskResultConsumer receiving the task and timer.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import album.TaskResultConsumer
import android.util.Log
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.serviceapi.BGProtectQueryResultType
import app.serviceapi.InferenceApi
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.request.BGProtectQueryRequest
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import java.util.Timer
import java.util.TimerTask

/**
 * 轮询后台处理状态的定时任务。
 */
class RemoveBgPollTask(
    private val task: ServerTask,
    private val timer: Timer,
) : TimerTask() {

    override fun run() {
        Log.e("PortraitBodyProcessor", "run: schedule")
        // Cancelling the timer ends polling and also discards any other tasks scheduled on the
        // same timer.
        if (task.isCancel) {
            timer.cancel()
            return
        }

        // The third field is 1 if the camera benefit is active or vip is valid, else 0. A null
        // union id throws at the !!.
        InferenceApi.requestWithTime(
            TaskResultConsumer(2, task, timer),
            BGProtectQueryResultType(),
            BGProtectQueryRequest(
                task.taskId,
                WxLoginManager.getUnionId()!!,
                if (NewUserBenefitManager.isCameraBenefitActive()) 1 else if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                        "vip"
                    )
                ) 1 else 0,
                3
            ),
            "/relens/removebg/result"
        )

    }
}
