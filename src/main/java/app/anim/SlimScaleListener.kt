/*
 * Moves a ManualSlimControlView's control point while a value animation runs, recomputing both
 * coordinates with scaleAndOffset from the target, the origin and the current animated value.
 */
package app.anim

import app.beauty.preset.scaleAndOffset
import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualSlimControlView

class SlimScaleListener(
    private val slimView: ManualSlimControlView,
    private val originX: Float,
    private val targetX: Float,
    private val originY: Float,
    private val targetY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        slimView.pointX = scaleAndOffset(targetX, originX, animation.animatedValue as Float, originX)
        slimView.pointY = scaleAndOffset(targetY, originY, animation.animatedValue as Float, originY)
        slimView.invalidate()
    }
}
