/*
 * Sets translationY to (1 - animatedValue) times distance; with distance 200, value 0.25 gives 150
 * px, and value 1 gives 0.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding

class SlideOutUpdateListener(
    private val binding: LayoutDslrColorPanelBinding,
    private val distance: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        val value = (va.animatedValue as Float)
        binding.clContainer.translationY = (1f - value) * distance
    }
}
