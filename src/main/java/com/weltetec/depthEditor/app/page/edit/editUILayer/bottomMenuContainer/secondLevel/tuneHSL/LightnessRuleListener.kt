/*
 * Drives the lightness slider of the HSL panel as one edit per drag. onSeekStart opens the edit
 * with a label for the selected color. Each onSeeking applies the value, refreshes the preview and
 * updates the label. onSeekEnd applies the last value and closes the edit with applyPendingEdit.
 * Touch-start and touch-end signals bracket the drag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import com.weltetec.depthEditor.R
import app.page.panel.PanelState

class LightnessRuleListener(val panel: HslTuneMenu) : GradientSeekBarCallback {
    override fun onSeekStart() {
        with(panel.page as TuneHslPage? ?: return) {
            pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()
            PanelState.refreshPreview()
            // The edit label depends on the selected tab; keys outside the eight named colors,
            // such as picked colors, get the generic lightness label. A selection must exist, or
            // the !! throws.
            beginEdit(
                when (selectedColorModel!!.paramKey) {
                    "HSL Red" -> R.string.tune_hsl_lightness_red
                    "HSL Orange" -> R.string.tune_hsl_lightness_orange
                    "HSL Yellow" -> R.string.tune_hsl_lightness_yellow
                    "HSL Green" -> R.string.tune_hsl_lightness_green
                    "HSL Cyan" -> R.string.tune_hsl_lightness_cyan
                    "HSL Blue" -> R.string.tune_hsl_lightness_blue
                    "HSL Purple" -> R.string.tune_hsl_lightness_purple
                    "HSL Magenta" -> R.string.tune_hsl_lightness_magenta
                    else -> R.string.tune_hsl_lightness_color
                }
            )
        }
    }

    override fun onSeeking(progress: Int) {
        val page = panel.page as TuneHslPage? ?: return
        page.applyLuminance(progress.toFloat())
        PanelState.refreshPreview()
        page.notifyHslChanged(15)
        page.resetRegionMask()

        // Maps progress 0..100 to -100..100 the same way as the panel's labels, so 30 becomes -40.
        val text = (progress / 100f * 200 - 100).toInt().toString()
        panel.binding!!.tvLProgress.text = text
    }

    override fun onSeekEnd(progress: Int) {
        with(panel.page as TuneHslPage? ?: return) {
            applyLuminance(progress.toFloat())
            PanelState.refreshPreview()
            // Closes the edit opened in onSeekStart, after the final value has been applied.
            applyPendingEdit()
            pageContext.canvasArea.previewGuard.touchEndListener.onTouchEnd()
        }
    }

}
