/*
 * Periodic task that hands work to the main thread: each run posts a DispatchRunnable built from
 * the stored view holder, because java.util.Timer runs its tasks on its own background thread.
 */
package app.anim2

import app.dispatch4.DispatchRunnable
import util.MainThread
import java.util.TimerTask

class CountdownTask : TimerTask {
    override fun run() {
        MainThread.post(DispatchRunnable(viewHolder, 16))
    }

    @JvmField
    val viewHolder: NewYearPurchaseViewHolder

    constructor(viewHolder: NewYearPurchaseViewHolder) : super() {
        this.viewHolder = viewHolder;
    }

    companion object {
        @JvmField
        val initialCount: Int = 0
    }
}
