/*
 * Ties seek bar callbacks to the current mask's luminance in the panel's MaskEditTab. onSeekStart
 * sets visibleFlag and shows the confirm dialog, onSeeking only acts while that flag is set, and
 * onSeekEnd clears it, refreshes the preview and dismisses the dialog.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import util.MathUtil

class MaskLuminanceListener(
    val panel: MaskEditPanel,
) : GradientSeekBarCallback {

    override fun onSeeking(progress: Int) {
        // panel.page must be a MaskEditTab, or this cast throws ClassCastException.
        val tab = panel.page as MaskEditTab
        // For example, progress 50 gives 0.5.
        val seekProgress = progress / 100f
        if (tab.visibleFlag) {
            tab.currentMaskInfo.lanvaVoModel.showMask = true
            val luminance =
                MathUtil.mapToRange(seekProgress, tab.getMinLuminance(), tab.getMaxLuminance())
            // The preview refreshes only when the luminance really changes, so equal values cause
            // no redraw.
            if (!MathUtil.FloatCompare.isEqual(
                    tab.currentMaskInfo.maskLuminanceData.luminance,
                    luminance
                )
            ) {
                tab.currentMaskInfo.maskLuminanceData.luminance = luminance
                PanelState.refreshPreview()
            }
        }
    }

    override fun onSeekStart() {
        val tab = panel.page as MaskEditTab
        tab.visibleFlag = true
        tab.showConfirmDialog()
    }

    override fun onSeekEnd(progress: Int) {
        val tab = panel.page as MaskEditTab
        // After the flag is cleared, a second end call without a new start does nothing.
        if (tab.visibleFlag) {
            tab.visibleFlag = false
            PanelState.refreshPreview()
            tab.dismissDialog()
        }
    }
}
