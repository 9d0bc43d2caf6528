/*
 * Drives the aperture vivid value from a rule view as one aperture change. Touch start collapses
 * the menu, sets hasPendingSave and begins a change. Each value change sets vivid, shows the
 * purchase helper with 5 when the aperture is unsupported and dismisses it otherwise, then
 * refreshes. Change end sets the final value, clears the flag, refreshes, commits and dispatches a
 * page event.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.Event;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import app.page.panel.PanelState;

public final class VividRuleListener implements AccurateOKRuleView.AccurateRuleListener {
    public final ApertureMenuPage holder;

    public VividRuleListener(ApertureMenuPage holder) {
        this.holder = holder;
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onTouchStart(AccurateOKRuleView accurateOKRuleView) {
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            this.holder.onCollapsed();
            controller.hasPendingSave = true;
            PanelState.refreshPreview();
            // commitApertureChange in onValueChangeEnd closes the change begun here.
            controller.beginApertureChange(2131888555);
        }
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onValueChanged(AccurateOKRuleView accurateOKRuleView, int i) {
        int i2 = i;
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            controller.apertureModel.setVivid(i2);
            // The support check follows the new vivid value, so the purchase helper matches the
            // value just set.
            if (!controller.isApertureUnsupported()) {
                controller.pageContext.purchaseHelper.dismiss();
            } else {
                controller.pageContext.purchaseHelper.show(5);
            }
            PanelState.refreshPreview();
        }
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onValueChangeEnd(AccurateOKRuleView accurateOKRuleView, int i) {
        int i2 = i;
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            // The final value is set again so the model holds it even if no onValueChanged call
            // carried it.
            controller.apertureModel.setVivid(i2);
            controller.hasPendingSave = false;
            PanelState.refreshPreview();
            controller.commitApertureChange();
            // The undo/redo buttons (the canvas tool buttons) update on the page's next event.
            controller.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
