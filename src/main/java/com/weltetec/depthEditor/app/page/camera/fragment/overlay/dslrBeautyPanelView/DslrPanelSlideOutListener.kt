/*
 * Mirrors the slide-in listener with itemSpacing × (1 − value), so values from 0 to 1 bring the
 * container from itemSpacing back to 0; spacing 40 at 0.25 gives 30.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding

class DslrPanelSlideOutListener(val owner: DslrBeautyPanel,
                                val binding: LayoutDslrBeautyPanelBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        binding.clContainer.translationY = owner.itemSpacing * (1 - value)
    }


}
