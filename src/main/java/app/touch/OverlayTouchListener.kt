package app.touch

import android.view.MotionEvent
import android.view.View
import whitebalance.WhiteBalanceHolder

/**
 * Touch listener whose kind picks the target and the job. Kinds 0 and 2 sit on a blank overlay
 * view that matches its parent (OverlayHost, CameraTouchOverlay) and take every touch, so nothing
 * beneath the overlay reacts while it shows. Kind 6 is the home page's white balance
 * questionnaire: a touch on the star animation sets the star count that the submit button
 * requires. A kind with no branch here leaves the touch to the view.
 */
class OverlayTouchListener(val target: Any?, val kind: Int) : View.OnTouchListener {

    constructor(kind: Int) : this(null, kind)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0, 2 -> true
            6 -> {
                val holder = target as WhiteBalanceHolder
                val stars = holder.binding?.lottieAnimView2 ?: return false
                if (stars.width == 0) {
                    return true
                }
                // Five bands across the width, as the rate dialog's stars: an x at 45% of the width
                // gives 3 stars, held to 1..5. The animation shows a fifth per star, as on inflate.
                val count = (event.x / stars.width * 5).toInt().plus(1).coerceAtMost(5).coerceAtLeast(1)
                holder.state.starCount = count
                stars.setProgress(count * 0.2f)
                true
            }
            else -> false
        }
    }
}
