/*
 * Frees a BreathLightEffect once per animation run, whether that run ends or is cancelled.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.Animator

internal class BreathLightAnimatorListener(
    private val effect: BreathLightEffect,
) : Animator.AnimatorListener {
    /**
     * Reset on each start so that an animator started again frees the effect again at its next end
     * or cancel.
     */
    private var released = false

    override fun onAnimationStart(animation: Animator) {
        released = false
    }

    override fun onAnimationEnd(animation: Animator) {
        releaseOnce()
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so release is guarded to run once.
     */
    override fun onAnimationCancel(animation: Animator) {
        releaseOnce()
    }

    private fun releaseOnce() {
        if (released) return
        released = true
        BreathLightEffect.release(effect)
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
