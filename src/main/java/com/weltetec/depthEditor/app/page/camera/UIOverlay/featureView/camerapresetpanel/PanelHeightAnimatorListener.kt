/*
 * Drives the recipe list's collapse in the same way as the expand listener. Each frame sets the
 * container height and requests layout, and the frame that reaches targetHeight ends the animation
 * state on the owner. For variant 0 it also posts a UiActionTask to the container, so that work
 * runs later on the UI thread rather than inside the animator callback.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import androidx.activity.UiActionTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel as BraviNorPanelOverlay
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

/**
 * Drives the container height from an Int ValueAnimator. Variant 0 needs a BraviNorPanel owner
 * and any other value a BraviNorPanelOverlay; a mismatch throws ClassCastException.
 */
class PanelHeightAnimatorListener(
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
                // Relies on the animator ending exactly on targetHeight; RecipePanelScrollListener
                // passes the same value as both the end value and the target.
                if (animHeight == targetHeight) {
                    panel.isClosing = false
                    panel.isExpanded = false
                    binding.rlContainer.post(UiActionTask(panel, 6))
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
