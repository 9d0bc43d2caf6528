package touch

import android.view.MotionEvent
import android.view.View
import whitebalance.WhiteBalanceHolder

/**
 * Touch listener of the home page's white balance questionnaire: a touch on the star animation
 * sets the star count that the submit button requires. Kind 6 (the star animation) is the one the
 * home page creates.
 */
class OverlayTouchListener(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val holder = target as WhiteBalanceHolder
        val stars = holder.binding?.lottieAnimView2 ?: return false
        if (stars.width == 0) {
            return true
        }
        // Five bands across the width, as the rate dialog's stars: an x at 45% of the width gives
        // 3 stars, held to 1..5. The animation shows a fifth per star, as on inflate.
        val count = (event!!.x / stars.width * 5).toInt().plus(1).coerceAtMost(5).coerceAtLeast(1)
        holder.state.starCount = count
        stars.setProgress(count * 0.2f)
        return true
    }
}
