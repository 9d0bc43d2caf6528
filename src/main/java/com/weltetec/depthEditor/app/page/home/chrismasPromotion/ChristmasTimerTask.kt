/*
 * Each tick runs on the java.util.Timer thread and passes a DispatchRunnable, built from the
 * holder and code 5, to ThreadUtil.postOnMain.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import app.base.PageEventSubscriber
import app.tasks2.DispatchRunnable
import app.context.ThreadUtil
import java.util.TimerTask

class ChristmasTimerTask(val view: ChristmasPromotionView<PageEventSubscriber>) : TimerTask() {

    override fun run() {
        val runnable = DispatchRunnable(view, 5)
        ThreadUtil.postOnMain(runnable)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
