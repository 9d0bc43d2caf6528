/*
 * Main-thread EventBus handler for BillingResultCode events. A pending request is ended once: the
 * flag is cleared, the receiver unregisters from WxLoginManager and SCALE is dispatched, the same
 * steps as the cancel path in CloseAccountDialogHolder.
 */
package app.closeaccount;

import app.events.WxLoginManager;
import app.dravera.JalneZoFlow;

import billing.BillingResultCode;

import com.weltetec.depthEditor.app.page.Event;

import page.helpers.PageHelpers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CloseAccountEventReceiver {
    public final PageHelpers host;
    public boolean pending;

    public CloseAccountEventReceiver(PageHelpers helpers) {
        host = helpers;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BillingResultCode result) {
        if (pending) {
            pending = false;
            WxLoginManager.Holder.instance.unregister(this);
            Event event = Event.EventPresets.SCALE;
            host.pageContext.dispatchEvent(event);
        }
        // Checked even when nothing was pending. A nonzero code marks the host's JalneZoFlow as
        // restoring and dispatches SCALE there, skipped if the flow is already restoring.
        if (result.code != 0) {
            JalneZoFlow restoreFlow = host.jalneZoFlow;
            if (!restoreFlow.restoring) {
                restoreFlow.restoring = true;
                Event event = Event.EventPresets.SCALE;
                restoreFlow.host.pageContext.dispatchEvent(event);
            }
        }
    }
}
