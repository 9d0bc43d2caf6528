/*
 * Cycles four text resource ids while running, advancing at most once per 1500 ms and dispatching
 * SCALE to the page on each advance. tick measures the time since the last switch. It then either
 * advances now or posts a DeferredRunnable for the wait that remains.
 */
package app.page.overlay

import util.MainThread
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable

class SceneDetectLoadingAnimator(pageContext: BasePageContext<*>) {
    val textIds = intArrayOf(
        2131889053,
        2131889054,
        2131889055,
        2131889056
    )
    var textIndex = 0
    /**
     * Starts at 0, so the first tick while running sees a huge elapsed time and advances at once,
     * taking textIndex from 0 to 1.
     */
    var lastSwitchTime: Long = 0
    var running = false

    val pageContext: BasePageContext<*> =
        pageContext

    fun tick() {
        if (!running) {
            return
        }

        val interval: Long = 1500
        val elapsedTime: Long = System.currentTimeMillis() - lastSwitchTime
        // Example: last switch at 10000 and now 10600 give elapsed 600, so the runnable is posted
        // after 900 ms.
        val remainingTime: Long = interval - elapsedTime

        if (remainingTime <= 0) {
            // Update text and reset timing
            if (textIds.size != 0) {
                // The modulo wraps index 3 back to 0, keeping textIndex valid for the controller's
                // textIds lookup.
                textIndex = (textIndex + 1) % textIds.size
                lastSwitchTime = System.currentTimeMillis()
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            // Post tick again after full interval
            MainThread.handler.postDelayed(DeferredRunnable(this, 3), interval)
        } else {
            // Wait for remaining time before switching
            MainThread.handler.postDelayed(DeferredRunnable(this, 3), remainingTime)
        }
    }
}
