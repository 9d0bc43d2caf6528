/*
 * A timer task whose run, called on the Timer's thread, posts a DispatchTask for the promotion
 * controller to MainThread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import app.dispatch2.DispatchTask
import util.MainThread
import java.util.TimerTask

class PromotionTimerTask(val owner: ChristmasPromotionController) : TimerTask() {
    override fun run() {
        MainThread.post(DispatchTask(owner, 14))
    }

    companion object {
        const val PRIORITY = 0
    }
}
