/*
 * Drives a preset edit from the ruler gesture. Touch start begins an edit named after the editor's
 * presetType, and each value change applies the ruler value and refreshes the panel. Touch end
 * applies the final value, commits the pending edit, redraws the preview surface and reopens the
 * beauty panel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState
import preview2.PreviewSurfaceView

class PortraitPresetRuleListener(private val panel: BeautyPresetPanel) : AccurateOKRuleView.AccurateRuleListener {

    override fun onTouchStart(view: AccurateOKRuleView) {
        val presetEditor = panel.page as PortraitPresetEditor
        // This when has no else, so every PresetType value needs a branch here, and a new type
        // will not compile until one is added.
        val nameId = when (presetEditor.presetType) {
            PortraitPresetEditor.PresetType.LUT -> R.string.beauty_preset_lut
            PortraitPresetEditor.PresetType.MAKEUP -> R.string.beauty_preset_makeup
            PortraitPresetEditor.PresetType.SKIN -> R.string.beauty_preset_skin
            PortraitPresetEditor.PresetType.SHAPE -> R.string.beauty_preset_shape
        }
        presetEditor.beginEdit(nameId)
        PanelState.refreshPreview()
    }

    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
        (panel.page as PortraitPresetEditor).setValueFromRule(value)
        PanelState.refreshPreview()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        (panel.page as PortraitPresetEditor).run {
            setValueFromRule(value)
            // The final value is set first, so the committed edit holds the value where the ruler
            // stopped rather than the last onValueChanged value.
            applyPendingEdit()
            PreviewSurfaceView.refreshPreview(pageContext)
            openBeautyPanel()
        }
    }
}
