/*
 * Moves the promotion container vertically on each animator frame. It interpolates between the
 * start and end translation using the animator's value, and makes an invisible root visible on the
 * first frame.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import util.MathUtil

class TranslationAnimatorUpdateListener(
    val startTranslationY: Float,
    val endTranslationY: Float,
    val binding: PageHomeChrismasPromotionDialogBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator, as slideDialog creates with ofFloat.
        val value: Float = animation.animatedValue as Float
        val endY = MathUtil.lerp(startTranslationY, endTranslationY, value)
        binding.clContainer.translationY = endY
        if (binding.root.visibility == View.INVISIBLE) {
            binding.root.visibility = View.VISIBLE
        }
    }

}
