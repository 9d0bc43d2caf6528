/*
 * Updates one of two animations each frame, chosen by mode. With mode 0, the Int value sets a
 * BraviNorPanel container's height, and reaching distance clears the panel's animating and
 * expanded flags. Any other mode moves a CyriLixBottomFragment's second panel down by distance
 * times a Float fraction, then sends the panel height to the view model as the canvas bottom
 * margin.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.animation.ValueAnimator
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import action.EditAction

internal class PresetPanelAnimListener(
    private val distance: Int,
    private val mode: Int,
    private val target: ViewBinding,
    private val owner: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (mode == 0) {
            val binding = target as PageBraviNorPanelViewBinding
            val panel = owner as BraviNorPanel
            val value = animation.animatedValue as Int
            binding.rlContainer.layoutParams.height = value
            binding.rlContainer.requestLayout()
            // If distance is not the animator's end value, the flags are never cleared.
            if (value == distance) {
                panel.isAnimating = false
                panel.isExpanded = false
            }
        } else {
            val binding = target as LayoutCyriLixBottomFragmentBinding
            val fragment = owner as CyriLixBottomFragment
            val progress =
                animation.animatedValue as Float
            // Example: distance 300 and progress 0.5 give a translationY of 150 px.
            binding.clSecondPanel.translationY = distance * progress
            fragment.viewModel.handleEditAction(
                EditAction.SetCanvasMarginBottom(fragment.getPanelHeight())
            )
        }
    }
}
