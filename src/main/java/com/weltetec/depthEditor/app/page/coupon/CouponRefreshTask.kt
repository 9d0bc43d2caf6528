/*
 * A TimerTask runs on the Timer's own thread, so each tick posts a DispatchRunnable2, built from
 * the coupon activity and code 22, to the main thread.
 */
package com.weltetec.depthEditor.app.page.coupon

import app.dispatch5.DispatchRunnable2
import util.MainThread
import java.util.TimerTask

class CouponRefreshTask(private val activity: CouponActivity) : TimerTask() {

    override fun run() {
        MainThread.post(
            DispatchRunnable2(
                activity,
                22,
            ),
        )
    }

    companion object {
        const val initialDelay = 0
    }
}
