/*
 * Drives two value animations through one listener picked by kind: kind 0 fades in the new-user
 * benefits container, and any other kind scales the zoom assist focus view. The target is cast to
 * the binding or view that matches kind, so a mismatched pair fails with a cast exception on the
 * first frame.
 */
package app.camera.benefits

import android.animation.ValueAnimator
import android.view.View
import app.camera.preview.ZoomAssistView
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding

class BenefitsAnimationUpdater(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val binding = target as LayoutCameraNewUserBenefitsBinding
                binding.clContainer.alpha = animator.animatedValue as Float
                // Only an INVISIBLE container is switched to VISIBLE, so a GONE container stays
                // hidden while its alpha still changes.
                if (binding.clContainer.visibility == View.INVISIBLE) {
                    binding.clContainer.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val assist = target as ZoomAssistView
                // The animator stops itself once the scale animator is cleared or the focus view
                // is missing or no longer visible.
                if (assist.focusScaleAnimator == null || assist.focusView == null || assist.focusView.getVisibility() != View.VISIBLE) {
                    animator.pause()
                    animator.cancel()
                } else {
                    val animatedValue = animator.animatedValue as Float
                    assist.focusView.scaleX = animatedValue
                    assist.focusView.scaleY = animatedValue
                }
            }
        }
    }
}
