/*
 * While the tune menu page is shown, the position refresher of its controller's edit context is
 * switched off; on hide it is switched back on and the SCALE preset event is dispatched.
 */
package app.page.tune;

import app.page.panel.Panel;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class TuneTabListener implements Panel.PanelCallback {
    public final FirstLevelMenuTunePage page;

    public TuneTabListener(FirstLevelMenuTunePage page) {
        this.page = page;
    }

    @Override
    public void onShow() {
        // Assumes the wrapped page is a TuneTabController; any other type throws
        // ClassCastException.
        final TuneTabController controller = (TuneTabController) page.page;
        controller.editContext.serviceManager.positionRefresher.enabled = false;
    }

    @Override
    public void onHide() {
        final TuneTabController controller = (TuneTabController) page.page;
        final BaseEditPageContext context = controller.editContext;
        context.serviceManager.positionRefresher.enabled = true;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }

}
