/*
 * Animator listener that does nothing on start or end; every other callback keeps the adapter's
 * empty default.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EmptyAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }
}
