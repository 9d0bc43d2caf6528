/*
 * Relays ruler gestures to the owner's CalvaVoEditorBase state. Touch start marks the state as
 * applying and dirty and shows a loading dialog. Each value change writes the value and refreshes.
 * Release applies the value with the drag orientation. Every callback is skipped while the owner
 * has no such state.
 */
package app.edit.lens

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState
import app.mode.BaseDrateTecView

class CustomLensRuleCallback(val owner: BaseDrateTecView<PanelState>) : AccurateOKRuleView.AccurateRuleListener {

    /**
     * Each value change writes the param into lensModel and refreshes at once. Nothing happens
     * while the owner has no CalvaVoEditorBase state.
     */
    override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
        (owner.state as CalvaVoEditorBase?)?.let { calvaVoEditorBase ->
            calvaVoEditorBase.setParamValue(calvaVoEditorBase.lensModel, value)
            // The lens model is refreshed before the preview, so the preview uses the new value.
            calvaVoEditorBase.refreshAfterEdit()
            PanelState.refreshPreview()
        }
    }

    /**
     * The drag orientation reported by the ruler is passed straight to applyParamValue.
     */
    override fun onValueChangeEnd(ruleView: AccurateOKRuleView, orientation: Int) {
        (owner.state as CalvaVoEditorBase?)?.let { calvaVoEditorBase ->
            calvaVoEditorBase.applyParamValue(orientation)
        }
    }

    override fun onTouchStart(ruleView: AccurateOKRuleView) {
        (owner.state as CalvaVoEditorBase?)?.let { calvaVoEditorBase ->
            calvaVoEditorBase.applying = true
            // Both flags are set before the refresh and dialog.
            calvaVoEditorBase.paramDirty = true
            PanelState.refreshPreview()
            calvaVoEditorBase.showLoadingDialog(calvaVoEditorBase.getTitleResId())
        }
    }

}
