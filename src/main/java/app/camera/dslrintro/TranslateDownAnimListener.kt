/*
 * Moves the intro root's translationY from offset down to 0 as the animator's Float value runs
 * from 0 to 1. A non-Float animatedValue makes the cast fail.
 */
package app.camera.dslrintro

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding

class TranslateDownAnimListener internal constructor(
    private val binding: LayoutDslrCameraIntroduceBinding,
    private val offset: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // With offset 400, progress 0.25 gives 300.
        binding.root.translationY = offset * (1 - progress)
    }
}
