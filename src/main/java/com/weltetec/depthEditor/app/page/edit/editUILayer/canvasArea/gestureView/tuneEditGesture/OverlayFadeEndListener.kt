/*
 * Listens to an animation and sets the owner TuneFaceGestureState's animating flag back to false
 * once that animation ends.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OverlayFadeEndListener(private val owner: TuneFaceGestureState) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.animating = false
    }

}
