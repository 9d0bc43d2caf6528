/*
 * Shrinks and shifts clManualMode in the second half of a 0–1 animation, and holds it at full size
 * with no offset in the first half.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomMenuBinding
import app.media3.GeometryUtils

class ManualModeScaleListener2 (
    val binding: FragmentPortraitCameraBottomMenuBinding,
    val startScale: Float,
    val startTranslationX: Float,
    val startTranslationY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) { // 动画进度 0 - 1
        val animatedValueOr11: Float = animation.animatedValue as Float
        val animatedValue = animatedValueOr11
        // Below 0.5 progress stays 0; higher values go through normalizeFloat over the 0.5–1
        // range.
        val progress = if (animatedValue < 0.5f) 0f else GeometryUtils.normalizeFloat(animatedValue, 0.5f, 1.0f)
        // Scale runs from 1 at progress 0 to startScale at progress 1; with startScale 0.6,
        // progress 0.5 gives 1 - 0.4 * 0.5 = 0.8.
        binding.clManualMode.setScaleX(1 - (1 - startScale) * progress)
        binding.clManualMode.setScaleY(1 - (1 - startScale) * progress)
        binding.clManualMode.setTranslationX(startTranslationX * progress)
        binding.clManualMode.setTranslationY(startTranslationY * progress)
    }
}
