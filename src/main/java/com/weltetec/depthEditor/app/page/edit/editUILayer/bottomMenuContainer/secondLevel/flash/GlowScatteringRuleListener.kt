/*
 * Applies ruler drags to the flash tuning menu's glow scattering: touch start flags scattering as
 * touched and opens an edit on the current parameter, each change copies a new model into
 * currentModel and refreshes, and release clears the flag, applies the pending edit and refreshes
 * both previews. Every handler returns early when the host has no page.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState
import preview2.PreviewSurfaceView
import util.MathUtil

class GlowScatteringRuleListener(host: FlashTunePanel) : AccurateOKRuleView.AccurateRuleListener {
    private val host: FlashTunePanel = host

    override fun onTouchStart(ruleView: AccurateOKRuleView) {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.scatteringTouching = true
        menu.beginEdit(menu.getParamIndex(menu.currentParamKey))
        PanelState.refreshPreview()
    }

    override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
        val menu = host.page as FlashTuneMenu? ?: return
        val newModel = menu.getModelForType()
        // A value of 150 gives 3.0; values above 300 clamp to 6 and negative values clamp to 0.
        newModel.mnGlowModel.scattering = MathUtil.clamp(value / 50f, 0f, 6f)
        menu.currentModel.copyValueFrom(newModel)
        PanelState.refreshPreview()

        menu.notifyEvent(26)
    }

    override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.scatteringTouching = false
        menu.applyPendingEdit()
        PreviewSurfaceView.refreshPreview(menu.pageContext)
        PanelState.refreshPreview()
    }
}
