/*
 * Runs on the Timer's thread and posts a DispatchRunnable2 carrying the dialog controller and code
 * 15, so that work runs on the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import util.MainThread
import app.dispatch5.DispatchRunnable2
import java.util.TimerTask

/**
 * Promotion timer task.
 *
 * controller - 弹窗控制器
 */
class PromotionTimerTask(private val controller: PromotionDialogController) : TimerTask() {

    override fun run() {
        MainThread.post(DispatchRunnable2(
            controller,
            15
        ))
    }

}
