/*
 * On each timer tick, posts to the main thread a DispatchRunnable that refreshes the owning
 * dialog's remaining time.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import app.context.ThreadUtil
import java.util.TimerTask

class RefreshTimerTask(@JvmField val owner: SpringFestivalCouponDialog<*>) : TimerTask() {
    override fun run() {
        ThreadUtil.postOnMain(DispatchRunnable(owner, 0))
    }
}
