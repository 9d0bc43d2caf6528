/*
 * A per-frame listener that sets the dialog container's translationY to MathUtil.lerp of from, to
 * and the animator's value. layoutVariant picks the binding cast: 0 for the Christmas dialog, 1
 * for the New Year dialog, any other value for the Spring Festival dialog. A binding of another
 * type throws ClassCastException on the first frame.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import com.weltetec.depthEditor.databinding.PageHomeSpringFestivalPromotionDialogBinding
import util.MathUtil

class PromotionSlideListener(
    val from: Float,
    val to: Float,
    val binding: ViewBinding,
    val layoutVariant: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (layoutVariant) {
            0 -> {
                val container = (binding as PageHomeChrismasPromotionDialogBinding).clContainer
                // animatedValue is cast to Float, so the animator must be built with ofFloat, as
                // animateVisibility does.
                val translationY = MathUtil.lerp(from, to, animation.animatedValue as Float)
                container.translationY = translationY
                // Only INVISIBLE is switched, on the first frame that sees it, so the root appears
                // once the container has an offset. A GONE root stays hidden.
                if (binding.root.visibility == View.INVISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }

            1 -> {
                val container = (binding as PageHomeNewyearPromotionDialogBinding).clContainer
                val translationY = MathUtil.lerp(from, to, animation.animatedValue as Float)
                container.translationY = translationY
                if (binding.root.visibility == View.INVISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }

            else -> {
                val container =
                    (binding as PageHomeSpringFestivalPromotionDialogBinding).clContainer
                val translationY = MathUtil.lerp(from, to, animation.animatedValue as Float)
                container.translationY = translationY
                if (binding.root.visibility == View.INVISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }
        }

    }
}
