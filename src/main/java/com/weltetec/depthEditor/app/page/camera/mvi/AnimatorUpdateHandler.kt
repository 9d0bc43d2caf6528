/*
 * Listener that drives one of two targets from a ValueAnimator's float value, chosen by type. Type
 * 0 casts target to CameraViewModel2 and sends a derived progress both as a view action and as an
 * AWB semicircle intensity. Any other type casts target to the promotion dialog binding and slides
 * its container. The animator must produce Float values, or the casts throw.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.animation.ValueAnimator
import android.view.View
import app.media3.GeometryUtils
import com.weltetec.depthEditor.databinding.PageHomeNationalDayPromotionDialogBinding

class AnimatorUpdateHandler(
    private val startValue: Float,
    private val endValue: Float,
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // type selects which target the animation drives
        when (type) {
            0 -> {
                val viewModel = target as CameraViewModel2
                // This maps the animated value v from endValue at v=0 to startValue at v=1; e.g.
                // start 0, end 1, v 0.25 gives (0-1)*0.25+1 = 0.75.
                val progress = (startValue - endValue) * (animation.animatedValue as Float) + endValue
                viewModel.dispatchViewAction(CameraViewAction.UpdateAnimationValueAction(progress))
                // The intensity runs opposite to progress, so progress 0.75 gives 0.25.
                viewModel.dispatch(CameraAction5.ChangeAWBSemiCircleAction(
                    intensity = 1 - progress
                ))
            }
            else -> (target as PageHomeNationalDayPromotionDialogBinding).run {
                clContainer.translationY = GeometryUtils.lerp(startValue, endValue, animation.animatedValue as Float)
                // This only lifts INVISIBLE, so a GONE root stays hidden.
                if (root.visibility == View.INVISIBLE) {
                    root.visibility = View.VISIBLE
                }
            }
        }
    }
}
