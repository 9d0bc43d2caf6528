/*
 * Slides the panel container vertically: at value 0 it sits translationRange below its place, and
 * at value 1 it is back in place.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding

class PanelSlideAnimatorListener(
        private val binding: LayoutHomeFunctionPanelBinding,
        private val translationRange: Float,
    ) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Example: a range of 600 and a value of 0.25 give 0.75 * 600 = 450.
        val newTrans = (1 - animation.animatedValue as Float) * translationRange
        binding.clContainer.translationY = newTrans
    }

}
