package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.Animator

internal class BreathLightAnimatorListener(
    private val effect: BreathLightEffect,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        BreathLightEffect.release(effect)
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so release can run twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        BreathLightEffect.release(effect)
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
