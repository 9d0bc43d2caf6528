/*
 * Keeps the shoot cover fully transparent by setting its alpha to 0 when the animation starts and
 * again when it ends.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// AnimatorListenerAdapter for shoot cover animation
class CameraShootCoverListener(
    private val owner: CameraAreaFragment2
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.binding.cameraShootCover.alpha = 0f
    }
    override fun onAnimationEnd(animation: Animator) {
        owner.binding.cameraShootCover.alpha = 0f
    }
}
