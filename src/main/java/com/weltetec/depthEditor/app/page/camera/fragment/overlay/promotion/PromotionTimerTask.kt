/*
 * Runs on the timer's thread and only posts a DispatchRunnable with the owner and 11 to the main
 * thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import app.dispatch6.DispatchRunnable
import util.MainThread
import java.util.TimerTask

/**
 * 定时触发时把 owner 的回调 post 到主线程执行。
 */
class PromotionTimerTask(val owner: NewYearPromotionDialog) : TimerTask() {

    override fun run() {
        MainThread.post(DispatchRunnable(owner, 11))
    }

    companion object {
        const val VARIANT = 0
    }
}
