/*
 * Snaps a ManualBoobView's center to the exact target when an animation ends, then passes the
 * final center, the radius and a false flag to the view's change listener, if one is set.
 */
package app.anim

import android.animation.Animator
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualBoobView

class BoobAnimEndListener(
    private val boobView: ManualBoobView,
    private val targetX: Float,
    private val targetY: Float
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Android also calls onAnimationEnd after a cancel, so the view lands on the target either
     * way.
     */
    override fun onAnimationEnd(animation: Animator) {
        boobView.centerX = targetX
        boobView.centerY = targetY
        val listener = boobView.onBoobViewChangeListener
        listener?.onBoobDrag(boobView.centerX, boobView.centerY, boobView.radius, false)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
