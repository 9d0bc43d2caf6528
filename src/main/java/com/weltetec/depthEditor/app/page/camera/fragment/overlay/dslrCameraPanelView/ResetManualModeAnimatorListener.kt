/*
 * When an animation ends, puts the manual-mode view's rotation and scale and the count text's
 * opacity back to their defaults. It then clears the controller's animator reference.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.Animator

class ResetManualModeAnimatorListener(
        private val controller: DslrCameraPanel
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the panel was already removed, binding is null and the reset is skipped, but the
        // animator is still cleared.
        controller.binding?.apply {
            clManualMode.rotation = 0f
            clManualMode.scaleY = 1f
            clManualMode.scaleX = 1f
            tvCounts.alpha = 1f
        }
        // The controller stops holding this finished animator.
        controller.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
