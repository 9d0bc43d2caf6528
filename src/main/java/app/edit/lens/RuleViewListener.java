/*
 * Connects an AccurateOKRuleView to the CalvaVoEditorBase held as the state of a
 * LensChannelBlurPage. Touch start marks the editor as applying and dirty, refreshes the preview
 * and shows a loading dialog. Each value change writes and previews the value, and the end event
 * applies it. A null state skips the event.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import app.page.panel.PanelState;

public final class RuleViewListener implements AccurateOKRuleView.AccurateRuleListener {
    public final LensChannelBlurPage owner;

    public RuleViewListener(LensChannelBlurPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        // getState is read on every event, and a non-null state of another type would make this
        // cast throw.
        CalvaVoEditorBase editor = (CalvaVoEditorBase) owner.getState();
        if (editor != null) {
            editor.applying = true;
            editor.paramDirty = true;
            PanelState.refreshPreview();
            editor.showLoadingDialog(editor.getTitleResId());
        }
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleView, int progress) {
        CalvaVoEditorBase editor = (CalvaVoEditorBase) owner.getState();
        if (editor != null) {
            // The value is written straight into the editor's own lensModel, then refreshed on the
            // editor and in the preview panel.
            editor.setParamValue(editor.lensModel, progress);
            editor.refreshAfterEdit();
            PanelState.refreshPreview();
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int progress) {
        CalvaVoEditorBase editor = (CalvaVoEditorBase) owner.getState();
        if (editor != null) {
            // The final slider value goes through applyParamValue once, after the live writes
            // above.
            editor.applyParamValue(progress);
        }
    }
}
