/*
 * Adds purchase awareness to the frame menu. While shown, it is registered with the pay record
 * manager and rebuilds rows on every purchase event. It unregisters before the base page leaves
 * the frame resource bus.
 */
package frame.menu;

import app.entitlement.PayRecordManager;
import app.entitlement.PurchaseEvent;
import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;

import org.greenrobot.eventbus.Subscribe;
import pool.Supplier2;

import org.greenrobot.eventbus.ThreadMode;

public final class VipFrameMenuPage extends FrameMenuPage {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseEvent arg) {
        this.reloadFrameItems();
        PanelState.refreshPreview();
    }

    @Override
    public final void onHidden() {
        PayRecordManager.PayRecordManagerHolder.INSTANCE.unregister(this);
        super.onHidden();
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Registration runs after the base onShown, so the frame bus registration and group load
        // have already started.
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this);
        new RenderModel(modelProvider.get().getRenderModel());
    }

    @Override
    public final void onReset() {}

    public VipFrameMenuPage(Supplier2 projectHolder, Supplier2 pageHolder) {
        super(projectHolder, pageHolder);
    }
}
