/*
 * Pauses the area's camera preview while an animation runs and resumes it when it ends, which
 * Animator also reports after a cancel. cameraController must be non-null at both points.
 */
package app.camera.tasks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class PausePreviewAnimatorListener(private val areaHolder: CameraAreaView2) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        areaHolder.cameraController!!.setPausePreview(true)
    }

    override fun onAnimationEnd(animation: Animator) {
        areaHolder.cameraController!!.setPausePreview(false)
    }
}
