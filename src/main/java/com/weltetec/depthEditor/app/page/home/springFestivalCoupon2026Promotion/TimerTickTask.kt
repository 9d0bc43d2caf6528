/*
 * On each tick, hands a TaskRunner for the presenter to the main thread instead of doing work on
 * the timer thread.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import app.base.PageEventSubscriber
import app.edit.frame.TaskRunner
import java.util.TimerTask
import app.context.ThreadUtil

class TimerTickTask<T : PageEventSubscriber>(private val owner: SpringFestivalIconPresenter<T>) : TimerTask() {
    override fun run() {
        ThreadUtil.postOnMain(TaskRunner(owner, 0x10))
    }
}
