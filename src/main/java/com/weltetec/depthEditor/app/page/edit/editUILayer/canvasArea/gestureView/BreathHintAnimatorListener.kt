/*
 * When the breath hint animation ends, stores a flag under a fixed shared preferences key saying
 * the breath light was shown, then asks the controller to dispatch its close event.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.Animator
import com.weltetec.depthEditor.app.serviceManager.SpHelper

internal class BreathHintAnimatorListener(
    private val controller: OneClickPresetController,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        SpHelper.putValue(true, "SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED")
        controller.dispatchCloseEvent()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
