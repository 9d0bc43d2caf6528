/*
 * Animator listener whose start and end callbacks do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }
}
