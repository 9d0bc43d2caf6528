/*
 * On each tick, switches to the main thread and dispatches a SCALE event through the view holder's
 * PurchaseDialogCallback; it does nothing when no state is attached.
 */
package app.purchase.ui

import com.weltetec.depthEditor.app.page.Event
import util.MainThread
import java.util.TimerTask

class UpdateTimeTask(val viewHolder: SpringFestivalViewHolder) : TimerTask() {
    override fun run() {
        MainThread.runOnMainThread {
            // 在主线程刷新页面
            (viewHolder.state as PurchaseDialogCallback?)?.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    companion object {
        const val INITIAL_DELAY = 0
    }
}
