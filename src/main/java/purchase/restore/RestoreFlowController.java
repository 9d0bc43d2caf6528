/*
 * Drives a purchase-record restore. start() registers with the shared PayManager, dispatches SCALE
 * to the host and queries pay records; the result comes back as a BillingEvent on the main thread.
 * The restoring flag gates everything: start and stop act only on a change of state, and events
 * that arrive while idle are ignored. A missing or empty record runs the optional callback and
 * refreshes the host. A found record continues on host handlers, with the path depending on
 * WxLoginManager.isWeixinBound().
 */
package purchase.restore;

import app.context.AppInfo;
import app.events.PayManager;
import app.events.WxLoginManager;
import app.purchase.restore.JalneZoState;
import app.restore.PurchaseFlowController;
import billing.BillingEvent;
import pageevents.PageEventHub;

import android.content.Context;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.domesticpay.bean.PayRecordResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RestoreFlowController {
    public final PageEventHub host;
    public boolean restoring;
    public Runnable onComplete;

    public RestoreFlowController(PageEventHub host) {
        this.host = host;
    }

    /**
     * Reverses start(): clears the flag, unregisters from PayManager and dispatches the same SCALE
     * event; it does nothing while idle.
     */
    public final void stop() {
        if (restoring) {
            restoring = false;
            PayManager.Holder.instance.unregister(this);
            host.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    public final void start(Runnable onComplete) {
        if (!restoring) {
            restoring = true;
            // The callback is stored only here and runs only when the query yields no records.
            this.onComplete = onComplete;
            PayManager payManager = PayManager.Holder.instance;
            payManager.register(this);
            PageEventHub host = this.host;
            host.dispatchEvent(Event.EventPresets.SCALE);
            // Registration comes before the query, so a response event posted from it finds this
            // subscriber already registered.
            payManager.queryPayRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BillingEvent event) {
        // Events that arrive after stop() are dropped here.
        if (!restoring) {
            return;
        }
        int i = event.type;
        if (i == 4) {
            PayRecordResponse payRecordResponse = event.payRecordResponse;
            // A null response and an empty record list take the same path.
            if (payRecordResponse == null || payRecordResponse.record.isEmpty()) {
                // didn't restore anything
                stop();
                // stop() has already cleared restoring, so the callback runs with the controller
                // idle.
                Runnable callback = onComplete;
                if (callback != null) {
                    callback.run();
                }
                host.refreshIfIdle();
            } else {
                // restored
                stop();
                WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
                if (WxLoginManager.isWeixinBound()) {
                    JalneZoState fh = this.host.fontHandler;
                    // The wxBound check keeps this block to one dispatch per state object.
                    if (!fh.wxBound) {
                        fh.wxBound = true;
                        fh.payRecord.dispatchEvent(Event.EventPresets.SCALE);
                    }
                } else {
                    PurchaseFlowController dh = this.host.sizeHandler;
                    // The active flag stops this block from running twice, which would register
                    // with WxLoginManager again.
                    if (!dh.active) {
                        dh.active = true;
                        Context context = AppInfo.context;
                        dh.agreed = true;
                        dh.agreementState.postEvent();
                        wxLoginManager.register(dh);
                        dh.dialog.dispatchEvent(Event.EventPresets.SCALE);
                    }
                }
            }
        } else if (i == 5) {
            stop();
            host.spacingHandler.markDismissed();
        }
    }
}
