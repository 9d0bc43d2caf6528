package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import base.PageModel
import app.edit.frame.TaskRunner
import java.util.TimerTask
import common.MainThread

/**
 * Each tick hands the owner to the main thread rather than running on the timer thread.
 */
class TimerTickTask<T : PageModel>(private val owner: SpringFestivalIconPresenter<T>) : TimerTask() {
    override fun run() {
        MainThread.post(TaskRunner(owner, 0x10))
    }
}
