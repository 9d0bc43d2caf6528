/*
 * Runs the same touch-start, change and release edit cycle as the scattering ruler, but on glow
 * strength and the strengthTouching flag, and each handler returns early when the host has no
 * page. Unlike the color and scattering handlers, a value change here sends no notifyEvent.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState
import preview2.PreviewSurfaceView
import util.MathUtil

class GlowStrengthRuleListener(host: FlashTunePanel) : AccurateOKRuleView.AccurateRuleListener {
    private val host: FlashTunePanel = host

    override fun onTouchStart(ruleView: AccurateOKRuleView) {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.strengthTouching = true
        menu.beginEdit(menu.getParamIndex(menu.currentParamKey))
        PanelState.refreshPreview()
    }

    override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
        val menu = host.page as FlashTuneMenu? ?: return
        val newModel = menu.getModelForType()
        // A value of 50 gives 0.5 strength; any value from 75 upward clamps to 0.75, and negative
        // values clamp to 0.
        newModel.mnGlowModel.strength = MathUtil.clamp(value / 100f, 0f, 0.75f)
        menu.currentModel.copyValueFrom(newModel)
        PanelState.refreshPreview()
    }

    override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.strengthTouching = false
        menu.applyPendingEdit()
        PreviewSurfaceView.refreshPreview(menu.pageContext)
        PanelState.refreshPreview()
    }
}
