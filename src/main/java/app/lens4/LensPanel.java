/*
 * Concrete lens panel that follows purchase state while shown: it registers with PayRecordManager
 * after the base show and unregisters before the base hide, and on each PurchaseEvent, delivered
 * on the main thread, it rebuilds the lens items and refreshes the preview.
 */
package app.lens4;

import app.entitlement.PayRecordManager;
import app.entitlement.PurchaseEvent;
import org.greenrobot.eventbus.Subscribe;
import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import org.greenrobot.eventbus.ThreadMode;

public final class LensPanel extends LensPanelBase {
    public LensPanel(BaseEditPageContext baseEditPageContext) {
        super(baseEditPageContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseEvent purchaseEvent) {
        this.renderModel.getLensId();
        rebuildLensItems();
        PanelState.refreshPreview();
    }

    @Override
    public final void hide() {
        PayRecordManager.PayRecordManagerHolder.INSTANCE.unregister(this);
        super.hide();
    }

    @Override
    public final void show2() {
        super.show2();
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this);
    }
}
