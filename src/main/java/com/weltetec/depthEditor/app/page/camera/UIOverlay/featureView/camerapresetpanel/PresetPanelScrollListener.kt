/*
 * Collapses an expanded preset panel when its list is scrolled toward the end. It marks the panel
 * closing, shows the top bar, hides the gesture mask, zeroes the list's top margin and animates
 * the container to 370 dp over 200 ms. PresetPanelHeightListener clears the flags when the
 * animation ends.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil

class PresetPanelScrollListener(
    private val panel: BraviNorPanel,
) : RecyclerView.OnScrollListener() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only scrolls of more than 5 px toward the list's end trigger; upward and tiny moves are
        // ignored.
        if (dy <= 5) return
        if (!panel.isInteractive) return
        
        val binding = panel.binding ?: return
        if (!panel.isExpanded) return

        // isClosing stops later onScrolled calls from starting a second animator during the 200
        // ms.
        if (!panel.isClosing) {
            binding.rvPreset.setCancelTouchEventCondition(true)
            panel.isClosing = true

            val targetHeight = ScreenUtil.dpToPx(370f)
            val animator = ValueAnimator.ofInt(binding.rlContainer.height, targetHeight).apply {
                duration = 200L
            }

            binding.apply {
                rlTopBar.visibility = View.VISIBLE
                vGestureMask.visibility = View.GONE
                val lp = rvPreset.layoutParams as RelativeLayout.LayoutParams
                lp.topMargin = ScreenUtil.dpToPx(0f)
            }

            animator.addUpdateListener(PresetPanelHeightListener(targetHeight, panel, binding))
            animator.start()
        }
    }
}
