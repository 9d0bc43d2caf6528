/*
 * On each run, posts a DispatchRunnable carrying the promotion dialog and code 7 to the main
 * thread, so the dialog work runs there rather than on the timer thread.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import app.context.ThreadUtil

import app.base.PageEventSubscriber
import app.tasks2.DispatchRunnable

import java.util.TimerTask

class HolidayRefreshTimerTask(pageTarget: NationalDayPromotionDialog<PageEventSubscriber>) :
    TimerTask() {
    val pageTarget: NationalDayPromotionDialog<PageEventSubscriber>
    override fun run() {
        ThreadUtil.postOnMain(DispatchRunnable(pageTarget, 7))
    }

    init {
        this.pageTarget = pageTarget
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
