/*
 * Forwards ruler gestures to the panel's BeautyTouchUpState. A touch starts an edit and sets
 * dragging and dirty. Each value change writes the value, then refreshes the preview and the
 * panel.
 */
package app.zenvoro

import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class RulerCallback(
        val owner: BeautyTouchUpPanel,
) : AccurateOKRuleView.AccurateRuleListener {

    override fun onTouchStart(view: AccurateOKRuleView) {
        val state = owner.state
        state.dragging = true
        state.dirty = true
        // The edit is opened before any setValue, so it covers every change made during the drag.
        state.beginEdit(2131888164)
        PanelState.refreshPreview()
    }

    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
        val state = owner.state
        state.setValue(value)
        PanelState.refreshPreview()
        state.openBeautyPanel()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        val state = owner.state
        state.dragging = false
        state.setValue(value)
        // When the drag ends, dragging is cleared and the final value is written before the
        // pending edit is applied.
        state.applyPendingEdit()
        PanelState.refreshPreview()
        state.openBeautyPanel()
    }

}
