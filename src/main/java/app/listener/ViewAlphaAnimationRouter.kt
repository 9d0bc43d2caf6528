/*
 * Fades a view's background in white on each frame, using the Float animated value times 255 as
 * alpha, so 0.5 gives argb(127, 255, 255, 255).
 */
package app.listener

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View

class ViewAlphaAnimationRouter(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val progress = animation.animatedValue as Float
                (target as View).setBackgroundColor(Color.argb((progress * 255).toInt(), 255, 255, 255))
            }
        }
    }
}
