/*
 * Turns taps and horizontal drags on a CameraFloatView into orientation or display-rotation
 * changes, and moves the histogram indicator to match. onDown clears gestureLocked and every
 * action sets it, so one press makes at most one change.
 */
package app.camera.recording

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import gesture.GestureAdapter

class FloatViewGestureListener(
    val floatView: CameraFloatView,
) : GestureAdapter() {
    var gestureLocked = false

    override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, hasOnClick: Boolean) {
        if (hasOnClick) {
            floatView.cycleOrientation()
            gestureLocked = true
            floatView.binding.vHistogramIndicator.advance()
        }
    }


    override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
        gestureLocked = false
    }

    override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
        if (gestureLocked) return
        // A drag left past 25 units cycles orientation as a tap does, and a drag right past 25
        // steps displayRotation back.
        if (dx < -25f) {
            floatView.cycleOrientation()
            gestureLocked = true
            floatView.binding.vHistogramIndicator.advance()
        } else if (dx > 25f) {
            if (floatView.isCompactMode) {
                // Compact mode swaps 2 and 1; otherwise 2 goes to 6, 6 to 1 and 1 to 2; any other
                // value stays as it is.
                floatView.displayRotation = when (floatView.displayRotation) {
                    2 -> 1
                    1 -> 2
                    else -> floatView.displayRotation
                }
            } else {
                floatView.displayRotation = when (floatView.displayRotation) {
                    2 -> 6
                    6 -> 1
                    1 -> 2
                    else -> floatView.displayRotation
                }
            }
            gestureLocked = true
            floatView.binding.vHistogramIndicator.apply {
                // Steps the indicator back with wrap-around, so index 0 with 3 points becomes (0 -
                // 1 + 3) % 3 = 2.
                currentIndex = (currentIndex - 1 + pointCount) % pointCount
                invalidate()
            }
        }
    }
}
