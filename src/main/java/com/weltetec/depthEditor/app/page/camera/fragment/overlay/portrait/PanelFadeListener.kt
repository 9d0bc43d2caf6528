/*
 * Drives the palette panel's show/hide animation from one animated Float, which is also used
 * directly as the panel's alpha. Below 0.07, the seek bar and scFate fade in and move from their
 * given offsets and reduced scale toward rest. Between 0.07 and 0.5 they hold. From 0.5 upward,
 * the mask fades out while both controls move back toward the offsets and shrink toward 0.84
 * scale. The three offsets are fixed at construction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import util.MathUtil

class PanelFadeListener(
    val binding: PageCameraBeautyPalettePanelViewBinding,
    val offsetY: Float,
    val seekOffsetX: Float,
    val scOffsetX: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, or this cast throws ClassCastException.
        val fraction = animation.animatedValue as Float
        binding.rlPanel.alpha = fraction

        val seekAlpha: Float
        if (fraction > 0.07f) {
            seekAlpha = 1.0f
        } else {
            seekAlpha = MathUtil.normalize(fraction, 0.0f, 0.07f)
        }
        val maskAlpha: Float = if (fraction < 0.5f) {
            0.0f
        } else {
            MathUtil.normalize(fraction, 0.5f, 1.0f)
        }
        binding.seekColorFate.alpha = seekAlpha
        binding.scFate.alpha = seekAlpha
        // Below 0.5 maskAlpha is 0, so the mask stays fully opaque, and it fades only as maskAlpha
        // rises.
        binding.vMask.alpha = 1f - maskAlpha

        when {
            fraction < 0.07f -> {
                binding.seekColorFate.scaleX = MathUtil.mapToRange(seekAlpha, 0.84f, 1.0f)
                binding.seekColorFate.scaleY = MathUtil.mapToRange(seekAlpha, 0.84f, 1.0f)

                // The offsets are multiplied by 1 - seekAlpha: at seekAlpha 0 a control sits at
                // its full offset, and at seekAlpha 1 it sits at 0.
                binding.seekColorFate.translationY = offsetY * (1.0f - seekAlpha)
                binding.seekColorFate.translationX = seekOffsetX * (1.0f - seekAlpha)

                binding.scFate.translationX = scOffsetX * (1.0f - seekAlpha)
                binding.scFate.translationY = offsetY * (1.0f - seekAlpha)

                binding.scFate.scaleX = MathUtil.mapToRange(seekAlpha, 0.84f, 1.0f)
                binding.scFate.scaleY = MathUtil.mapToRange(seekAlpha, 0.84f, 1.0f)
            }

            // No transform is applied here, so scale and translation keep whatever the last frame
            // set. A fraction of exactly 0.07 also lands in this branch.
            fraction < 0.5f -> {
            }

            else -> {
                // Scale falls linearly from 1 toward 0.84 as maskAlpha grows; for example,
                // maskAlpha 0.5 gives 0.92.
                binding.seekColorFate.scaleX = 1.0f - maskAlpha * 0.16f
                binding.seekColorFate.scaleY = 1.0f - maskAlpha * 0.16f

                binding.seekColorFate.translationY = offsetY * maskAlpha
                binding.seekColorFate.translationX = seekOffsetX * maskAlpha

                binding.scFate.translationX = scOffsetX * maskAlpha
                binding.scFate.translationY = offsetY * maskAlpha

                binding.scFate.scaleX = 1.0f - maskAlpha * 0.16f
                binding.scFate.scaleY = 1.0f - maskAlpha * 0.16f
            }
        }
    }


}
