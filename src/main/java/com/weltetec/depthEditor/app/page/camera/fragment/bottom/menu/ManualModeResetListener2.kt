/*
 * Restores clManualMode to full scale and zero translation when its animation ends.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.Animator
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomMenuBinding

class ManualModeResetListener2 (
    val binding: FragmentPortraitCameraBottomMenuBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Android also calls onAnimationEnd after a cancel, so the reset runs however the animation
     * stops.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.clManualMode.setScaleX(1.0f)
        binding.clManualMode.setScaleY(1.0f)
        binding.clManualMode.setTranslationY(0f)
        binding.clManualMode.setTranslationX(0f)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
