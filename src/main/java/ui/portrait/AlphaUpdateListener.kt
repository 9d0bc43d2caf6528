/*
 * Fades in the use and view-later labels as a 0-to-1 animation runs and slides both up from
 * slideDistance below their rest position. For example, at alpha 0.5 each label sits half of
 * slideDistance low.
 */
package ui.portrait

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding

class AlphaUpdateListener(
    val activationPresenter: PortraitActivationPresenter,
    val binding: LayoutPortraitCameraActivationBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.tvUse.alpha = alpha
        binding.tvViewLater.alpha = alpha
        binding.tvUse.translationY = activationPresenter.slideDistance * (1 - alpha)
        binding.tvViewLater.translationY = activationPresenter.slideDistance * (1 - alpha)
    }
}
