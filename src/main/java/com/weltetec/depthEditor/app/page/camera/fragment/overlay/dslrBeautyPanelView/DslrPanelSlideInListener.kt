/*
 * Moves the panel container down by itemSpacing times the animated value; with spacing 40 and
 * value 0.25, translationY becomes 10.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding

class DslrPanelSlideInListener(
    val owner: DslrBeautyPanel,
    val binding: LayoutDslrBeautyPanelBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws ClassCastException unless the animator produces Float values.
        val value = animation.animatedValue as Float

        binding.clContainer.translationY = owner.itemSpacing * value
    }


}
