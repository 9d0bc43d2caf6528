/*
 * An animator update listener that slides a promotion dialog's clContainer between two
 * translationY values. On each frame, the animator's value is passed to MathUtil.lerp with
 * fromValue and toValue, and the result becomes translationY. kind 0 casts target to the National
 * Day dialog binding; any other kind casts it to the 2025 New Year dialog binding.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.databinding.PageHome2025NewYearPromotionDialogBinding
import com.weltetec.depthEditor.databinding.PageHomeNationalDayPromotionDialogBinding
import util.MathUtil

class PromotionSlideAnimationListener(
    val fromValue: Float,
    val toValue: Float,
    val target: ViewBinding,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val targetBinding = target as PageHomeNationalDayPromotionDialogBinding
                val animatedFraction = animation.animatedValue as Float
                val newY = MathUtil.lerp(fromValue, toValue, animatedFraction)
                targetBinding.clContainer.translationY = newY
                // Visibility changes only here, so a root that is INVISIBLE appears only once the
                // first offset has been applied.
                if (targetBinding.root.visibility == View.INVISIBLE) {
                    targetBinding.root.visibility = View.VISIBLE
                }
            }
            else -> {
                val targetBinding = target as PageHome2025NewYearPromotionDialogBinding
                val animatedFraction = animation.animatedValue as Float
                val newY = MathUtil.lerp(fromValue, toValue, animatedFraction)
                targetBinding.clContainer.translationY = newY
                if (targetBinding.root.visibility == View.INVISIBLE) {
                    targetBinding.root.visibility = View.VISIBLE
                }
            }
        }
    }
}
