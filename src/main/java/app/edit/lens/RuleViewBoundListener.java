/*
 * Forwards drag events from an AccurateOKRuleView to whichever CalvaVoEditorBase is the current
 * state of a CustomLensMenuPage. A drag runs as start, then a stream of value changes, then an end
 * event that applies the final value. Each event looks up the editor again and does nothing when
 * the page has none, and a state of any other type makes the cast throw.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import app.page.panel.PanelState;

public final class RuleViewBoundListener implements AccurateOKRuleView.AccurateRuleListener {
    public final CustomLensMenuPage owner;

    public RuleViewBoundListener(CustomLensMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        // The editor is looked up on every event, so it follows the page's current state rather
        // than the one that was current when the listener was made.
        CalvaVoEditorBase editor = (CalvaVoEditorBase) owner.getState();
        if (editor != null) {
            // Both flags are set before the preview refresh, so that refresh already sees the
            // editor as busy and edited.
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
            // Each drag step only writes and previews the value; the final value is applied in
            // onValueChangeEnd.
            editor.setParamValue(editor.lensModel, progress);
            editor.refreshAfterEdit();
            PanelState.refreshPreview();
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int progress) {
        CalvaVoEditorBase editor = (CalvaVoEditorBase) owner.getState();
        if (editor != null) {
            // applyParamValue receives the last slider value after the live updates from
            // onValueChanged.
            editor.applyParamValue(progress);
        }
    }

}
