/*
 * On each timer tick, posts a runnable built from the dialog to the main thread instead of doing
 * view work on the timer thread.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import app.tune2.DispatchRunnable
import app.context.ThreadUtil
import java.util.TimerTask

class UpdateTimeTask(val dialog: ChristmasPromotionDialog<*>) : TimerTask() {
    companion object {
        const val INITIAL_DELAY = 0
    }

    override fun run() {
        ThreadUtil.postOnMain(DispatchRunnable(dialog, 8))
    }
}
