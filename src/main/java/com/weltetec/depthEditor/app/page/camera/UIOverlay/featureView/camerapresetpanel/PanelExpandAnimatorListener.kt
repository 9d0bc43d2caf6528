/*
 * Per-frame listener for an Int ValueAnimator that writes each animated value into the container's
 * height and requests a layout. On the frame whose value equals targetHeight, it clears the owning
 * panel's animation and expanded flags. The variant number picks the owner type: 0 expects a
 * BraviNorPanel and any other value a BraviNorPanelOverlay, so a mismatch throws
 * ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel as BraviNorPanelOverlay
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.dispatch5.TagDispatchRunnable

class PanelExpandAnimatorListener(
    private val binding: PageBraviNorPanelViewBinding,
    private val targetHeight: Int,
    private val owner: Any,
    private val variant: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (variant) {
            0 -> {
                val panel = owner as BraviNorPanel
                val animHeight = animator.animatedValue as Int

                binding.rlContainer.layoutParams.height = animHeight
                binding.rlContainer.requestLayout()

                // Completion is found by exact equality, so targetHeight must be the animator's
                // end value, or the flags are never reset.
                if (animHeight == targetHeight) {
                    panel.isClosing = false
                    panel.isExpanded = false
                    // Only the visible list gets follow-up work: the preset list has touch
                    // restored, and the recipe list gets a posted task.
                    if (binding.rlPreset.visibility == View.VISIBLE) {
                        binding.rvPreset.setCancelTouchEventCondition(false)
                    } else if (binding.rlRecipe.visibility == View.VISIBLE) {
                        binding.rlContainer.post(
                            TagDispatchRunnable(panel, 11)
                        )
                    }
                }
            }
            else -> {
                val panel = owner as BraviNorPanelOverlay
                val animHeight = animator.animatedValue as Int
                binding.rlContainer.layoutParams.height = animHeight
                binding.rlContainer.requestLayout()
                if (animHeight == targetHeight) {
                    panel.isAnimating = false
                    panel.isExpanded = false
                }
            }
        }
    }
}
