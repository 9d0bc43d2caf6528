/*
 * On each animation frame, passes the animator's fraction and both translations to MathUtil.lerp,
 * applies the result as the container's translationY, and makes the dialog root visible if it is
 * invisible.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PageHomeSpringFestivalPromotionDialogBinding
import util.MathUtil

/**
 * Slide animation updater.
 *
 * startTranslation - 动画开始时的translation
 * endTranslation - 动画结束时的translation
 * binding - 弹窗binding
 */
class SlideAnimatorUpdateListener(
    private val startTranslation: Float,
    private val endTranslation: Float,
    private val binding: PageHomeSpringFestivalPromotionDialogBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Assumes a Float-valued animator such as ValueAnimator.ofFloat; any other value type
        // throws on this cast.
        val ratio = animation.animatedValue as Float

        val dy = MathUtil.lerp(startTranslation, endTranslation, ratio)

        binding.clContainer.apply {
            translationY = dy
        }

        if (binding.root.visibility == View.INVISIBLE) {
            binding.root.visibility = View.VISIBLE
        }
    }

}
