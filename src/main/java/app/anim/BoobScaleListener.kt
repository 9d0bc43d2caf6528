/*
 * Moves a ManualBoobView's center while a value animation runs, recomputing both coordinates with
 * scaleAndOffset from the target, the origin and the current animated value.
 */
package app.anim

import app.beauty.preset.scaleAndOffset
import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualBoobView

class BoobScaleListener(
    private val boobView: ManualBoobView,
    private val originX: Float,
    private val targetX: Float,
    private val originY: Float,
    private val targetY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        boobView.centerX = scaleAndOffset(targetX, originX, animation.animatedValue as Float, originX)
        boobView.centerY = scaleAndOffset(targetY, originY, animation.animatedValue as Float, originY)
        // invalidate() schedules a redraw with the new center.
        boobView.invalidate()
    }
}
