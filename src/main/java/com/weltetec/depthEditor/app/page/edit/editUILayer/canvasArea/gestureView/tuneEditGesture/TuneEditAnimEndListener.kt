/*
 * Sets animating to false on the owning AnimConfig when an animation ends, which Android also
 * reports after a cancel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TuneEditAnimEndListener(val owner: ValvoVelEditGesture.AnimConfig) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.animating = false
    }

}
