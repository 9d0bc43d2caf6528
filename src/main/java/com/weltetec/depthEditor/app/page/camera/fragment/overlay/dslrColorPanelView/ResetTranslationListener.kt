/*
 * Returns the panel container to zero vertical translation when its animation ends, removing any
 * offset left by the slide listeners.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.Animator
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding

class ResetTranslationListener(
    private val binding: LayoutDslrColorPanelBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.clContainer.translationY = 0f
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
