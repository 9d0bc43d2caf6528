/*
 * Swaps the panel between an animation layer and its live controls around an Animator. On start it
 * shows clAnimator, hides the real seek bar and pad, makes their fade copies transparent, and
 * turns the mask opaque while hiding rlPanel. On end it reverses this and calls updateSeekLayout
 * so the activation overlay matches the restored controls.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.animation.Animator
import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding

class PanelAnimatorListener(
    private val panel: BeautyPalettePanel,
    private val binding: PageCameraBeautyPalettePanelViewBinding
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.clAnimator.visibility = View.INVISIBLE
        binding.seekColor.visibility = View.VISIBLE
        binding.scView.visibility = View.VISIBLE
        binding.vMask.alpha = 0f
        binding.rlPanel.alpha = 1f
        panel.updateSeekLayout()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        binding.clAnimator.visibility = View.VISIBLE
        binding.seekColor.visibility = View.INVISIBLE
        binding.seekColorFate.setProgress(50)
        binding.seekColorFate.alpha = 0f
        binding.scFate.alpha = 0f
        binding.scView.visibility = View.INVISIBLE
        binding.vMask.alpha = 1f
        binding.rlPanel.alpha = 0f
    }
}
