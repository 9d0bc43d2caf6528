/*
 * Recipe-list counterpart of the preset scroll collapse. A scroll of more than 5 px toward the
 * end, while the panel is expanded and not already closing, sets isClosing, shows the top bar,
 * hides the gesture mask, zeroes the list's top margin and animates the container to 370 dp over
 * 200 ms.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil

class RecipePanelScrollListener(
    private val panel: BraviNorPanel,
) : RecyclerView.OnScrollListener() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 5) return
        
        val binding = panel.binding ?: return

        if (panel.isExpanded && !panel.isClosing) {
            panel.isClosing = true

            val targetHeight = ScreenUtil.dpToPx(370f)
            val animator = ValueAnimator.ofInt(binding.rlContainer.height, targetHeight).apply {
                duration = 200L
            }

            binding.apply {
                rlTopBar.visibility = View.VISIBLE
                vGestureMask.visibility = View.GONE
                val lp = rvRecipe.layoutParams as RelativeLayout.LayoutParams
                lp.topMargin = ScreenUtil.dpToPx(0f)
            }

            // Variant 0 requires the BraviNorPanel owner passed here; at the end it resets the
            // flags and posts a UiActionTask.
            animator.addUpdateListener(PanelHeightAnimatorListener(binding, targetHeight, panel, 0))
            animator.start()
        }
    }
}
