/*
 * Dispatches AnimationEndedAction to CameraRateViewModel whenever the animator it is attached to
 * ends, including after a cancel.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DismissAnimatorListener(
    val state: CameraRateViewModel
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        state.dispatch(RateViewAction.AnimationEndedAction)
    }
}
