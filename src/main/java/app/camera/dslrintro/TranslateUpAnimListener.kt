/*
 * Moves the intro root's translationY from 0 to offset as the animator's Float value runs from 0
 * to 1.
 */
package app.camera.dslrintro

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding

class TranslateUpAnimListener internal constructor(
    private val binding: LayoutDslrCameraIntroduceBinding,
    private val offset: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // With offset 400, progress 0.25 gives 100.
        binding.root.translationY = offset * progress
    }
}
