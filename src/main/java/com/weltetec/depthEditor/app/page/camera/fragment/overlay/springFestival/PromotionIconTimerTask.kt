/*
 * Runs on the Timer's thread and posts a DispatchRunnable carrying the icon controller and code
 * 12, so that work runs on the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import util.MainThread
import app.dispatch6.DispatchRunnable
import java.util.TimerTask

/**
 * Icon timer task.
 *
 * controller - 图标控制器
 */
class PromotionIconTimerTask(private val controller: PromotionIconController) : TimerTask() {

    override fun run() {
        MainThread.post(DispatchRunnable(
            controller,
            12
        ))
    }

}
