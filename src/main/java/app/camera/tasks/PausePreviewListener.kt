/*
 * Pauses the CameraView preview when an animation starts and resumes it when it ends, including
 * after a cancel, which is followed by onAnimationEnd.
 */
package app.camera.tasks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.camera.preview.CameraView

class PausePreviewListener(private val previewer: CameraView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        previewer.setPausePreview(true)
    }

    override fun onAnimationEnd(animation: Animator) {
        previewer.setPausePreview(false)
    }
}
