/*
 * Drives the aperture highlight from a rule view as one aperture change. Touch start collapses the
 * menu, sets hasPendingSwitch and begins a change. Each value change sets the highlight, shows or
 * dismisses the purchase helper, and refreshes the preview. Change end sets the final value,
 * clears the flag, commits the change and dispatches a page event.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.Event;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import app.page.panel.PanelState;

public final class HighLightRuleListener implements AccurateOKRuleView.AccurateRuleListener {
    public final ApertureMenuPage holder;

    public HighLightRuleListener(ApertureMenuPage holder) {
        this.holder = holder;
    }

    @Override 
    public final void onTouchStart(AccurateOKRuleView accurateOKRuleView) {
        ApertureMenuPage menuHolder = this.holder;
        // A null page makes each of the three callbacks do nothing.
        DepthModeController modeCtrl = (DepthModeController) menuHolder.page;
        if (modeCtrl != null) { 
            menuHolder.onCollapsed();
            modeCtrl.hasPendingSwitch = true;
            PanelState.refreshPreview();
            // commitApertureChange in onValueChangeEnd closes the change begun here.
            modeCtrl.beginApertureChange(2131888553);
        }
    }

    @Override 
    public final void onValueChanged(AccurateOKRuleView accurateOKRuleView, int i) {
        int newHighlight = i;
        ApertureMenuPage menuHolder = this.holder;
        DepthModeController modeCtrl = (DepthModeController) menuHolder.page;
        if (modeCtrl != null) { 
            modeCtrl.apertureModel.setHighLight(newHighlight);
            // The support check runs after the new highlight is set, so the purchase helper
            // follows the value just dragged to.
            if (!modeCtrl.isApertureUnsupported()) {
                modeCtrl.pageContext.purchaseHelper.dismiss();
            } else {
                modeCtrl.pageContext.purchaseHelper.show(5);
            }
            PanelState.refreshPreview();
        }
    }

    @Override 
    public final void onValueChangeEnd(AccurateOKRuleView accurateOKRuleView, int i) {
        int finalHighlight = i;
        ApertureMenuPage menuHolder = this.holder;
        DepthModeController modeCtrl = (DepthModeController) menuHolder.page;
        if (modeCtrl != null) { 
            // The final value is set again here, so the model holds it even if no onValueChanged
            // call carried that value.
            modeCtrl.apertureModel.setHighLight(finalHighlight);
            modeCtrl.hasPendingSwitch = false;
            PanelState.refreshPreview();
            modeCtrl.commitApertureChange();
            // The undo/redo buttons (the canvas tool buttons) update on the page's next event.
            modeCtrl.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
