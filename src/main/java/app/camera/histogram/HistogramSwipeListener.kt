/*
 * Turns taps and horizontal drags on the histogram panel into mode changes on its tilt state. A
 * tap or a drag past 25 to the left steps the mode forward through cycleMode and advances the
 * indicator; a drag past 25 to the right steps the mode the opposite way and moves the indicator
 * back. The handled flag, reset on each touch down, stops one long drag from changing the mode
 * more than once.
 */
package app.camera.histogram

import android.view.MotionEvent
import android.view.View
import gesture.GestureAdapter
import device.DeviceCapability

class HistogramSwipeListener(val owner: HistogramPanelView) : GestureAdapter() {
    var handled: Boolean = false

    @Override
    override fun onDown(x: Float, y: Float, motion: MotionEvent, parentView: View) {
        // Cleared at the start of every gesture so the next drag may change the mode once.
        this.handled = false
    }

    @Override
    override fun onUp(
        view: View,
        motion: MotionEvent,
        startX: Float,
        startY: Float,
        isClick: Boolean
    ) {
        if (isClick) {
            val tiltState = this.owner.state
            tiltState.cycleMode()
            this.handled = true
            this.owner.binding.vHistogramIndicator.advance()
        }
    }

    @Override
    override fun onDrag(
        view: View,
        motion: MotionEvent,
        dx: Float,
        dy: Float,
        totalX: Float,
        totalY: Float
    ) {
        if (!this.handled) {
            if (totalX < -25.0f) {
                this.owner.state.cycleMode()
                this.handled = true
                this.owner.binding.vHistogramIndicator.advance()
                return
            }
            // Between -25 and 25 nothing happens; later drag events keep reporting totals until
            // one threshold is crossed.
            var shouldCycle = totalX > 25.0f
            if (shouldCycle) {
                val tiltState = this.owner.state
                val mode = tiltState.mode
                val assistMode = DeviceCapability.instance.level()
                // The reverse of cycleMode: level 0 still toggles 2 and 1; otherwise 2 goes to 6,
                // 6 to 1 and 1 to 2.
                if (assistMode == 0) {
                    if (mode == 2) {
                        tiltState.mode = 1
                    } else if (mode == 1) {
                        tiltState.mode = 2
                    }
                } else if (mode == 2) {
                    tiltState.mode = 6
                } else if (mode == 6) {
                    tiltState.mode = 1
                } else if (mode == 1) {
                    tiltState.mode = 2
                }
                tiltState.host.sendTopMenuEvent()
                this.handled = true
                // Step the indicator back by one, wrapping around.
                val vHistogramIndicator = this.owner.binding.vHistogramIndicator
                val i = vHistogramIndicator.currentIndex - 1
                val count = vHistogramIndicator.pointCount
                // Adding count before the modulo keeps the index non-negative: index 0 of 3 points
                // becomes (-1 + 3) % 3 = 2.
                vHistogramIndicator.currentIndex = (i + count) % count
                vHistogramIndicator.invalidate()
            }
        }
    }
}
