/*
 * Cycles two text resource ids while running, switching at most once per 1500 ms and dispatching
 * SCALE on each switch, and exposes progress for BriraRiaDialogController to show. Each tick
 * either switches and posts a TaskRunner after the full interval, or posts a DispatchRunnable
 * after the remaining delay.
 */
package app.page.overlay

import app.edit.frame.TaskRunner
import app.task.dispatch.DispatchRunnable
import util.MainThread
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class BriraRiaLoadingAnimator(pageContext: BasePageContext<*>) {
    val textIds = intArrayOf(
        2131889052,
        2131889057
    )
    var textIndex = 0
    var lastSwitchTime: Long = 0

    var progress: Float = 0f
    val pageContext: BasePageContext<*>

    var running = false

    init {
        this.pageContext = pageContext
    }

    fun tick() {
        if (!running) {
            return
        }
        val interval: Long = 1500
        val elapsed: Long = System.currentTimeMillis() - lastSwitchTime
        val delay: Long = interval - elapsed

        // delay <= 0 covers the first running tick, because lastSwitchTime starts at 0 and elapsed
        // is then huge.
        if (delay <= 0) {
            if (textIds.size != 0) {
                textIndex = (textIndex + 1) % textIds.size
                lastSwitchTime = System.currentTimeMillis()
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            MainThread.handler.postDelayed(TaskRunner(this, 8), interval)
        } else {
            MainThread.handler.postDelayed(DispatchRunnable(this, 11), delay)
        }
    }
}
