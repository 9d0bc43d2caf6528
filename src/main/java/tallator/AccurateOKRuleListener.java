/*
 * Routes a ruler view's callbacks to the color-tune page held by the menu. Value changes apply at
 * once, touch start opens a drag, and settling commits the value. Each callback returns early when
 * the menu has no page.
 */
package tallator;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;

import app.page.panel.PanelState;

public final class AccurateOKRuleListener implements AccurateOKRuleView2.ValueCallback {

    public final TallaTorMenu owner;

    public AccurateOKRuleListener(TallaTorMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(double value) {
        // A page of another type makes this cast throw; a null page passes the cast and is caught
        // by the check below.
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        page.applyParamValue(value);
        owner.scheduleRefresh();
    }

    @Override
    public void onTouchStart() {
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        page.startParamDrag();
    }

    @Override
    public void onValueSettled(double value) {
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        // Same commit sequence as the seek bar listener's stop-tracking handler, using the ruler's
        // double value.
        page.dragging = false;
        page.setParamValue(page.getCurrentParamKey(), value);
        PanelState.refreshPreview();
        page.applyPendingEdit();
        page.pageContext.serviceManager.editNotifier.onEdited();
        owner.scheduleRefresh();
    }
}
