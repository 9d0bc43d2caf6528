/*
 * On a preset tap, selects the preset in the panel's view model and then brings it into view. An
 * expanded panel gets a posted scroll to the position. Otherwise the container height animates
 * from its current value to 220dp over 200 ms, and the update listener receives the binding,
 * target height, panel and position.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.view.View
import app.context.ScreenUtil
import androidx.activity.SelectionTaskRunnable
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

/**
 * 处理预设应用
 */
class PresetItemClickListener(
    val panel: BraviNorPanel,
    val presetItem: BraviNorListBean2,
    val position: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        // 应用预设
        panel.viewModel?.selectPreset(presetItem, true)

        // 直接滚动到该项，或先将面板高度动画到 220dp
        panel.binding?.let { binding ->
            val currentHeight = binding.rlContainer.height
            // The target height is converted from dp on every tap, so it follows the device
            // density.
            val targetHeight = ScreenUtil.dpToPx(220f)

            // An expanded panel only scrolls to the preset. While the expansion runs (isClosing
            // set), the tap does nothing beyond the selection.
            if (panel.isExpanded) {
                binding.rvPreset.post(SelectionTaskRunnable(panel, binding, position, 3))
            } else if (!panel.isClosing) {
                // Set before the animator starts, so taps during the 200 ms run do not start a
                // second animation.
                panel.isClosing = true

                ValueAnimator.ofInt(currentHeight, targetHeight).apply {
                    duration = 200
                    addUpdateListener(
                        ColorItem(
                            binding,
                            targetHeight,
                            panel, position
                        )
                    )
                    start()
                }
            }
        }
    }

}
