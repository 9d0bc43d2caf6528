/*
 * When the animation ends, resets the manual-mode view's rotation, scale and count-label opacity
 * to their defaults, and clears the owner's animator reference.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.Animator

class ManualModeResetListener(
    private val owner: DslrBottomAreaFragment
) : Animator.AnimatorListener {

    /**
     * A cancelled Animator still calls onAnimationEnd afterwards, so the reset runs in that case
     * too.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        owner.binding.clManualMode.rotation = 0.0f
        owner.binding.clManualMode.scaleY = 1.0f
        owner.binding.clManualMode.scaleX = 1.0f
        owner.binding.tvCounts.alpha = 1.0f
        owner.transitionAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
