/*
 * Hands a DispatchTask carrying the dialog with task type 15 to MainThread.post, since a
 * TimerTask's run executes on the Timer's own thread rather than the UI thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import app.dispatch2.DispatchTask
import util.MainThread
import java.util.TimerTask

class NewYearPromotionTimerTask(
    val dialog: NewYearPromotionDialog,
) : TimerTask() {

    companion object {
        const val DEFAULT_KIND = 0
    }

    override fun run() {
        MainThread.post(
            DispatchTask(
                payload = dialog,
                taskType = 15,
            ),
        )
    }
}
