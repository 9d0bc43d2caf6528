/*
 * Puts the introduction layout back at zero vertical offset when its animation ends, including
 * after a cancel, since Animator still calls onAnimationEnd then.
 */
package app.camera.dslrintro

import android.animation.Animator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding

class ResetTranslationListener(private val binding: LayoutDslrCameraIntroduceBinding):Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.root.translationY = 0F
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
