/*
 * Turns ruler movements into progress updates for the view model, both while dragging and when the
 * drag ends.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import geometry2.GeometryUtils

class ParamRuleListener(private val owner: DslrBeautyPanel) : AccurateOKRuleView.AccurateRuleListener {

    override fun onTouchStart(ruleView: AccurateOKRuleView?) {
    }

    override fun onValueChanged(ruleView: AccurateOKRuleView?, state: Int) {
        // The ruler value is divided by 100 and held between -1 and 1: 37 gives 0.37, 150 gives
        // 1.0, and -250 gives -1.0.
        val progress = GeometryUtils.clamp(state / 100f, -1f, 1f)
        owner.viewModel.handleAction(BeautyAction.OnUserScrollOPBar(progress))
    }

    override fun onValueChangeEnd(ruleView: AccurateOKRuleView?, state: Int) {
        val progress = GeometryUtils.clamp(state / 100f, -1f, 1f)
        owner.viewModel.handleAction(BeautyAction.OnUserScrollOPBar(progress))
    }

}
