/*
 * Sets translationY to animatedValue times distance each frame; with distance 300, values 0, 0.5
 * and 1 give 0, 150 and 300 px.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding

class SlideInUpdateListener(
    private val binding: LayoutDslrColorPanelBinding,
    private val distance: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        val value = (va.animatedValue as Float)
        binding.clContainer.translationY = value * distance
    }
}
