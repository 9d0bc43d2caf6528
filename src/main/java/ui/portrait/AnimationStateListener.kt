/*
 * Sets the start and end poses for the label fade that AlphaUpdateListener drives. At start both
 * labels are transparent and pushed down by slideDistance; at end they are opaque and in place.
 * Both callbacks also set visibility, showing view-later only when the presenter is not
 * visibleByDefault and always showing use. Cancel and repeat do nothing.
 */
package ui.portrait

import android.animation.Animator
import android.view.View
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding

class AnimationStateListener(
    val activationPresenter: PortraitActivationPresenter,
    val binding: LayoutPortraitCameraActivationBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        binding.tvUse.alpha = 0F
        binding.tvViewLater.alpha = 0F
        binding.tvUse.translationY = activationPresenter.slideDistance.toFloat()
        binding.tvViewLater.translationY = activationPresenter.slideDistance.toFloat()
        val showViewLater = !activationPresenter.visibleByDefault
        // Visibility is written only when it differs: view-later becomes VISIBLE when it should
        // show and INVISIBLE otherwise, which keeps its layout space.
        if (binding.tvViewLater.visibility != View.VISIBLE && showViewLater) {
            binding.tvViewLater.visibility = View.VISIBLE
        } else {
            if (binding.tvViewLater.visibility != View.INVISIBLE && !showViewLater) {
                binding.tvViewLater.visibility = View.INVISIBLE
            }
        }
        if (binding.tvUse.visibility != View.VISIBLE) {
            binding.tvUse.visibility = View.VISIBLE
            return
        }
        binding.tvUse.visibility
    }

    /**
     * Writes the final pose directly instead of relying on the update listener's last value.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.tvUse.alpha = 1F
        binding.tvViewLater.alpha = 1F
        binding.tvUse.translationY = 0F
        binding.tvViewLater.translationY = 0F
        val showViewLater = !activationPresenter.visibleByDefault
        if (binding.tvViewLater.visibility != View.VISIBLE && showViewLater) {
            binding.tvViewLater.visibility = View.VISIBLE
        } else {
            if (binding.tvViewLater.visibility != View.INVISIBLE && !showViewLater) {
                binding.tvViewLater.visibility = View.INVISIBLE
            }
        }
        if (binding.tvUse.visibility != View.VISIBLE) {
            binding.tvUse.visibility = View.VISIBLE
            return
        }
        binding.tvUse.visibility
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
