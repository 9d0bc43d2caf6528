/*
 * Forwards the ruler view's callbacks to the ParamTuneMenu shown by the owning TuneMenuView. Touch
 * start opens a drag edit. Each value change applies the value and rebinds every item with the
 * progress payload. Settling clears dragging, writes the final value, closes the edit and notifies
 * the editor. Each callback returns early when the owner's page is null.
 */
package app.tune2;

import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;

public final class RuleValueListener implements AccurateOKRuleView2.ValueCallback {

    public final TuneMenuView owner;

    public RuleValueListener(TuneMenuView owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(double value) {
        TuneMenuView owner = this.owner;
        ParamTuneMenu menu = (ParamTuneMenu) owner.page;
        if (menu == null) {
            return;
        }
        menu.applyParamValue(value);
        TuneParamAdapter adapter = owner.adapter;
        adapter.notifyItemRangeChanged(0, adapter.tuneMenu.getParamCount(), TuneParamAdapter.PAYLOAD_PROGRESS);
    }

    @Override
    public final void onTouchStart() {
        ParamTuneMenu menu = (ParamTuneMenu) owner.page;
        if (menu == null) {
            return;
        }
        menu.startParamDrag();
    }

    @Override
    public final void onValueSettled(double value) {
        ParamTuneMenu menu = (ParamTuneMenu) owner.page;
        if (menu == null) {
            return;
        }
        menu.dragging = false;
        menu.setParamValue(menu.getCurrentParamKey(), value);
        PanelState.refreshPreview();
        menu.applyPendingEdit();
        menu.pageContext.serviceManager.editNotifier.onEdited();
    }
}
