/*
 * Drives the saturation slider of the HSL panel as one edit per drag. onSeekStart opens the edit
 * with a label chosen by the selected tab. onSeeking applies each value, refreshes the preview,
 * resets the region mask and updates the label. onSeekEnd applies the final value and closes the
 * edit. Touch-start and touch-end signals bracket the drag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import com.weltetec.depthEditor.R
import app.page.panel.PanelState

class SaturationRuleListener(val panel: HslTuneMenu) : GradientSeekBarCallback {
    override fun onSeekStart() {
        with(panel.page as TuneHslPage? ?: return) {
            pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()
            PanelState.refreshPreview()
            // Picked colors and any other key outside the eight named colors get the generic
            // saturation label; selectedColorModel must be set, or the !! throws.
            beginEdit(
                when (selectedColorModel!!.paramKey) {
                    "HSL Red" -> R.string.tune_hsl_saturation_red
                    "HSL Orange" -> R.string.tune_hsl_saturation_orange
                    "HSL Yellow" -> R.string.tune_hsl_saturation_yellow
                    "HSL Green" -> R.string.tune_hsl_saturation_green
                    "HSL Cyan" -> R.string.tune_hsl_saturation_cyan
                    "HSL Blue" -> R.string.tune_hsl_saturation_blue
                    "HSL Purple" -> R.string.tune_hsl_saturation_purple
                    "HSL Magenta" -> R.string.tune_hsl_saturation_magenta
                    else -> R.string.tune_hsl_saturation_color
                }
            )
        }
    }

    override fun onSeeking(progress: Int) {
        val page = panel.page as? TuneHslPage ?: return
        page.applySaturation(progress.toFloat())
        PanelState.refreshPreview()
        page.notifyHslChanged(15)
        page.resetRegionMask()

        // Same -100..100 scale as the panel's labels; progress 80 shows as 60.
        val text = (progress / 100f * 200 - 100).toInt().toString()
        panel.binding!!.tvSProgress.text = text
    }

    override fun onSeekEnd(progress: Int) {
        with(panel.page as TuneHslPage? ?: return) {
            applySaturation(progress.toFloat())
            PanelState.refreshPreview()
            // Closes the edit that onSeekStart opened, with the last applied value in place.
            applyPendingEdit()
            pageContext.canvasArea.previewGuard.touchEndListener.onTouchEnd()
        }
    }

}
