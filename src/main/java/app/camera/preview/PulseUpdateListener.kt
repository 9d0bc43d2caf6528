/*
 * Turns a 0..1 animation value into the focus marker's scale and alpha. The run is split into a
 * fade-in phase ending at fadeInEnd and a fade-out phase starting at fadeOutStart, and the alpha
 * is copied to the exposure control. The animator is stopped whenever the focus view is missing or
 * not visible.
 */
package app.camera.preview

import android.animation.ValueAnimator
import android.view.View
import geometry.GeometryUtils

class PulseUpdateListener(
    val owner: ShutterPulseView,
    val fadeInEnd: Float,
    val fadeOutStart: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val focusView = owner.focusView
        // The cancel triggers ShutterPulseView's cancel handler, which resets the marker to full
        // opacity and skips the pending restart.
        if (owner.focusScaleAnimator == null || focusView == null || focusView.visibility != View.VISIBLE) {
            animator.run {
                pause()
                cancel()
            }
            return
        }
        val v = animator.animatedValue as Float
        val fadeInVal = GeometryUtils.clampFloat(v, 0f, fadeInEnd).let {
            GeometryUtils.normalizeFloat(it, 0f, fadeInEnd)
        }
        val fadeOutVal = GeometryUtils.clampFloat(v, fadeOutStart, 1f).let {
            GeometryUtils.normalizeFloat(it, fadeOutStart, 1f)
        }
        val scale = GeometryUtils.mapValueToRange(1 - fadeInVal, 1f, 1.2f)
        val alpha = if (v < fadeOutStart) {
            GeometryUtils.mapValueToRange(fadeInVal, 0.8f, 1f)
        } else {
            GeometryUtils.mapValueToRange(1 - fadeOutVal, 0f, 1f)
        }
        owner.focusView.scaleX = scale
        owner.focusView.scaleY = scale
        owner.focusView.alpha = alpha
        owner.exposureControlView.alpha = alpha
    }
}
