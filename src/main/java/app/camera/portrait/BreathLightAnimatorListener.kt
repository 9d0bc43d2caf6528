/*
 * Scales the breath light image equally in x and y on each frame of a value animator, based on how
 * far the animated value is from 0.5.
 */
package app.camera.portrait

import android.animation.ValueAnimator
import app.beauty.preset.scaleAndOffset
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraBottomActivationBinding
import app.media3.GeometryUtils

class BreathLightAnimatorListener(
    val binding: LayoutPortraitCameraBottomActivationBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float or the cast throws. Values equally far from 0.5 give
        // the same scale: 0.2 and 0.8 both give 0.3, 0 and 1 give 0.5, and 0.5 gives 0.
        val value = Math.abs(animation.animatedValue as Float - 0.5f)
        val offset1 = GeometryUtils.normalizeFloat(value, 0.0f, 0.5f)
        val value1 = scaleAndOffset(1f, offset1, 0.3f, 1f)
        binding.ivBreathLight.scaleX = (value1)
        binding.ivBreathLight.scaleY = (value1)
    }
}
