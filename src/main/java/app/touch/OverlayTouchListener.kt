package app.touch

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener whose kind picks the target and the job. Kinds 0 and 2 sit on a blank overlay
 * view that matches its parent (OverlayHost, CameraTouchOverlay) and take every touch, so nothing
 * beneath the overlay reacts while it shows. A kind with no branch here leaves the touch to the
 * view.
 */
class OverlayTouchListener(val target: Any?, val kind: Int) : View.OnTouchListener {

    constructor(kind: Int) : this(null, kind)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0, 2 -> true
            else -> false
        }
    }
}
