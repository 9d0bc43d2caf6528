/*
 * Updates the container height from the animated Int on each frame of the expand animation. On the
 * frame equal to targetHeight, it clears isAnimating, shows the gesture mask and pushes three
 * child views down 20 dp. It then sets isExpanded, hides the top bar or category strip, and runs
 * callback last.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.context.ScreenUtil

internal class PresetPanelExpandListener(
    private val binding: PageBraviNorPanelViewBinding,
    private val targetHeight: Int,
    private val panel: BraviNorPanel,
    private val callback: Runnable?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animValue = animation.animatedValue as Int
        binding.rlContainer.layoutParams.height = animValue
        binding.rlContainer.requestLayout()
        if (animValue == targetHeight) {
            panel.isAnimating = false
            binding.vGestureMask.visibility = View.VISIBLE
            // Margins go through panel.binding, which may be null, rather than the binding passed
            // in. When it is null, only the margin step is skipped.
            panel.binding?.let { panelBinding ->
                panelBinding.rvPreset.let { rv ->
                    val params = rv.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = ScreenUtil.dpToPx(20.0f)
                    rv.requestLayout()
                }
                panelBinding.rvRecipe.let { rv ->
                    val params = rv.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = ScreenUtil.dpToPx(20.0f)
                    rv.requestLayout()
                }
                panelBinding.rlFilter.let { rl ->
                    val params = rl.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = ScreenUtil.dpToPx(20.0f)
                    rl.requestLayout()
                }
            }
            panel.isExpanded = true

            val state = panel.uiState
            // The top bar hides when the panel's own state shows. Otherwise, the category strip
            // hides only when the filter panel shows. With neither, both stay.
            if (state.braviNorPanelViewState.show) {
                binding.rlTopBar.visibility = View.GONE
            } else if (state.cameraFilterPanelViewState.show) {
                binding.clCategory.visibility = View.GONE
            }
            callback?.run()
        }
    }
}
