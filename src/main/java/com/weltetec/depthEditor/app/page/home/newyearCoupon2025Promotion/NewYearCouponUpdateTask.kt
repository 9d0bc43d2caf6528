/*
 * A TimerTask whose run method posts a DispatchRunnable, built from the dialog and 10, to the main
 * thread.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import app.context.ThreadUtil
import app.base.PageEventSubscriber
import app.dispatch.DispatchRunnable
import java.util.TimerTask

class NewYearCouponUpdateTask(val dialog: NewYearCouponDialog<PageEventSubscriber>) : TimerTask() {
    companion object {
        const val ZERO = 0
    }
    /**
     * Runs on the timer's own thread.
     */
    override fun run() {
        ThreadUtil.postOnMain(DispatchRunnable(dialog, 10))
    }
}
