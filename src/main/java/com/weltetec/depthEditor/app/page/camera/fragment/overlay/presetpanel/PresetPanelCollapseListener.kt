/*
 * Updates the preset container's height from the animated Int each frame. On the frame equal to
 * targetHeight, it marks the panel as neither animating nor expanded.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

internal class PresetPanelCollapseListener(
    private val panel: BraviNorPanel,
    private val binding: PageBraviNorPanelViewBinding,
    private val targetHeight: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animValue = animation.animatedValue as Int
        binding.rlContainer.layoutParams.height = animValue
        binding.rlContainer.requestLayout()
        if (animValue == targetHeight) {
            panel.isAnimating = false
            panel.isExpanded = false
            // When the preset list is visible, turns off rvPreset's cancel-touch condition once
            // the collapse finishes.
            if (binding.rlPreset.visibility == View.VISIBLE) {
                binding.rvPreset.setCancelTouchEventCondition(false)
            }
        }
    }
}
