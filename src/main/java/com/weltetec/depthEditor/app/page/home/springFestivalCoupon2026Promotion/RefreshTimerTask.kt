package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import mainthread.MainThread
import model.PageModel
import java.util.TimerTask

class RefreshTimerTask(@JvmField val owner: SpringFestivalCouponDialog<PageModel>) : TimerTask() {
    override fun run() {
        // This runs on the timer thread, so the dialog is updated through the main thread.
        MainThread.post(DispatchRunnable(owner, 0))
    }
}
