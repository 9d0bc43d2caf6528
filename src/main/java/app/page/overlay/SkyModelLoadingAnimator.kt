/*
 * Holds the loading text index and progress that SkyModelDialogController reads, with a single
 * text id. While running, tick advances the index at most once per 1500 ms and dispatches SCALE.
 * Otherwise it posts a runnable for the remaining delay. stop clears running and dispatches SCALE,
 * but only if running was true.
 */
package app.page.overlay

import util.MainThread
import app.tune2.DispatchRunnable
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable

class SkyModelLoadingAnimator(pageContext: BasePageContext<*>) {
    val textIds = intArrayOf(2131889576)
    var textIndex = 0
    var lastSwitchTime: Long = 0
    val pageContext: BasePageContext<*> =
        pageContext
    /**
     * Rounded to a whole percentage by SkyModelDialogController; nothing in this class changes it.
     */
    var progress: Float = 0f

    var running = false

    fun tick() {
        if (!running) {
            return
        }

        val interval: Long = 1500
        val elapsed: Long = System.currentTimeMillis() - lastSwitchTime
        val delay: Long = interval - elapsed

        if (delay <= 0) {
            if (textIds.size != 0) {
                // With one id the modulo keeps the index at 0, yet SCALE is still dispatched every
                // interval.
                textIndex = (textIndex + 1) % textIds.size
                lastSwitchTime = System.currentTimeMillis()
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            MainThread.handler.postDelayed(SelneTroTaskRunnable(this, 13), interval)
        } else {
            MainThread.handler.postDelayed(
                DispatchRunnable(
                    this,
                    4
                ), delay
            )
        }
    }

    fun stop() {
        // Guards against a second dispatch when stop is called repeatedly.
        if (!running) return

        running = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
