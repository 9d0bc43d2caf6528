/*
 * Starts a 200 ms animation when the panel is expanded and not already animating. It runs from the
 * container's current height to expandedHeight. Before starting, it restores the top bar or
 * category strip, hides the gesture mask and resets top margins.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PanelHeightAnimatorListener
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

internal class PresetPanelTouchListener(
    private val panel: BraviNorPanel,
    private val binding: PageBraviNorPanelViewBinding
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // isAnimating is set before the animation starts, so touches that arrive mid-animation
        // start no second animator.
        if (panel.isExpanded && !panel.isAnimating) {
            panel.isAnimating = true
            val targetHeight = panel.expandedHeight
            val animator = ValueAnimator.ofInt(
                binding.rlContainer.height,
                targetHeight
            )
            animator.duration = 200

            val state = panel.uiState
            if (state.braviNorPanelViewState.show) {
                binding.rlTopBar.visibility = View.VISIBLE
            } else if (state.cameraFilterPanelViewState.show) {
                binding.clCategory.visibility = View.VISIBLE
            }
            binding.vGestureMask.visibility = View.GONE
            panel.resetTopMargins()

            animator.addUpdateListener(
                PanelHeightAnimatorListener(binding, targetHeight, panel, 1)
            )
            animator.start()
        }
        // Returns true for every touch, so the event is consumed even when no animation starts.
        return true
    }
}
