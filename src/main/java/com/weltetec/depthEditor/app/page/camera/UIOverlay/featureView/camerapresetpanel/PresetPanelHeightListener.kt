/*
 * Update listener for the preset list's collapse that sets the container height on each frame.
 * When the value reaches targetHeight, it clears the panel's closing and expanded flags and calls
 * setCancelTouchEventCondition(false), undoing the true that was set when the collapse began.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

class PresetPanelHeightListener(
    private val targetHeight: Int,
    private val panel: BraviNorPanel,
    private val binding: PageBraviNorPanelViewBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animHeight = animator.animatedValue as Int
        binding.rlContainer.layoutParams.height = animHeight
        binding.rlContainer.requestLayout()

        if (animHeight == targetHeight) {
            panel.isClosing = false
            panel.isExpanded = false
            binding.rvPreset.setCancelTouchEventCondition(false)
        }
    }
}
