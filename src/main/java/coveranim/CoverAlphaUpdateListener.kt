package coveranim

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView

/**
 * Kind 0: the camera page's cover fade (1.0 to 0.0) writes each frame's value into the cover's
 * alpha.
 */
class CoverAlphaUpdateListener(
    private val view: CameraAreaView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> view.binding.cameraCover.alpha = animation.animatedValue as Float
        }
    }
}
