/*
 * Routes drag events from an AccurateOKRuleView to the overlay intensity held by the owning view's
 * state. A touch start opens an undo snapshot, each value change writes the intensity and
 * refreshes the preview, and the drag end writes the final value and commits it. Every callback
 * returns early when the owner has no state.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState

class CyneVelRuleCallback(
    val owner: CyneVelView
) : AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(view: AccurateOKRuleView?) {
        val state = owner.state ?: return
        // Captures the model before the drag so the finished drag in onValueChangeEnd
        // commits as one undo step.
        state.saveSnapshot(R.string.undo_tune_overlay_intensity)
    }

    override fun onValueChanged(view: AccurateOKRuleView?, value: Int) {
        val state = owner.state ?: return
        // Values equal to the current intensity are skipped, so repeated ticks at one value
        // trigger no preview refresh.
        if (state.overlayModel.intensity == value) {
            return
        }
        state.overlayModel.intensity = value
        PanelState.refreshPreview()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView?, value: Int) {
        val state = owner.state ?: return
        // The final value is written even when it equals the current one, so commitSnapshot always
        // compares against the value where the drag ended.
        state.overlayModel.intensity = value
        state.commitSnapshot()
        PanelState.refreshPreview()
    }
}
