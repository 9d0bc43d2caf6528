/*
 * When its animation ends, restores the manual-mode view to zero rotation and unit scale and the
 * count text to full opacity if the panel is still bound. It clears controller.animator in either
 * case, even when the binding is already gone.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.Animator

/**
 * 重置手动模式视图
 */
class ResetManualModeListener(private val controller: ColorPanelController) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val binding = controller.binding

        if (binding != null) {
            binding.clManualMode.rotation = 0f
            binding.clManualMode.scaleY = 1f
            binding.clManualMode.scaleX = 1f
            binding.tvCounts.alpha = 1f
        }
        controller.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
