/*
 * Slides the banner content of a binding from a start offset back to rest as a ValueAnimator runs.
 */
package app.zalvavo

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.PageEditOverlayUsingMibeTroViewBinding
import util.MathUtil

/**
 * Listener for translation animation updates
 */
class TranslationAnimListener(
    val controller: VipOverlayController,
    val translationY: Float,
    val binding: PageEditOverlayUsingMibeTroViewBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Skipped once the controller has dropped its binding, so a removed overlay is no longer
        // moved.
        if (controller.binding != null) {
            val value = animation.animatedValue as Float
            binding.clUsingVipResource.translationY =
                MathUtil.lerp(translationY, 0f, value)
        }
    }
}
