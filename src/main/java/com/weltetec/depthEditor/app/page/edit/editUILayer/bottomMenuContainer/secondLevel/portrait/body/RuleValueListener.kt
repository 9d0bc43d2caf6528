/*
 * Connects the ruler in PortraitBodyPanel to BodyEditState. A touch marks the start of a scroll,
 * and each value change writes the current parameter and re-renders. When the change ends, it
 * clears isScrolling, writes the final value, saves the state and applies the pending edit before
 * rendering.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class RuleValueListener(val panel: PortraitBodyPanel) : AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(ruler: AccurateOKRuleView?) {
        (panel.page as BodyEditState).onScrollBegin()
    }

    override fun onValueChanged(ruler: AccurateOKRuleView?, value: Int) {
        val state = panel.page as BodyEditState
        state.setParamValue(state.currentParamId(), value)
        PanelState.refreshPreview()
        state.updateRender()
    }

    override fun onValueChangeEnd(ruler: AccurateOKRuleView?, value: Int) {
        val state = panel.page as BodyEditState
        state.isScrolling = false

        state.setParamValue(state.currentParamId(), value)
        state.saveState()

        state.applyPendingEdit()
        state.updateRender()
    }
}
