package areatasks

import android.animation.ValueAnimator

/**
 * The old camera page's flip animation listener (CameraAreaView2's camera flip).
 */
class FlipAnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {

    // It holds no view, so nothing shows what a frame of the flip should change.
    override fun onAnimationUpdate(animation: ValueAnimator) {
    }
}
