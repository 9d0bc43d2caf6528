/*
 * Routes clicks on the dialog's cancel and close-account buttons to the CloseAccountEventReceiver
 * in presenter, and each branch acts only while that receiver's pending flag is set. Cancel clears
 * the flag, unregisters the receiver from WxLoginManager and dispatches the SCALE event to the
 * host page. Confirm calls weixinLogOut(1), dispatches SCALE and reports to Analytics, leaving the
 * flag and registration for onReceiveEvent to clear.
 */
package app.closeaccount;

import android.view.View;

import analytics2.Analytics;

import app.events.WxLoginManager;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.WxCloseAccountDialogContainerView2Binding;

public final class CloseAccountDialogHolder {
    public WxCloseAccountDialogContainerView2Binding binding;
    public CloseAccountEventReceiver presenter;

    public static void onClick(CloseAccountDialogHolder holder, View view) {
        CloseAccountEventReceiver p = holder.presenter;
        // Clicks that arrive before a presenter is set do nothing.
        if (p == null) {
            return;
        }
        if (view == holder.binding.btnCancel) {
            boolean shouldCancel = p.pending;
            if (shouldCancel) {
                if (shouldCancel) {
                    p.pending = false;
                    WxLoginManager.Holder.instance.unregister(p);
                    Event event = Event.EventPresets.SCALE;
                    p.host.pageContext.dispatchEvent(event);
                }
            }
        } else if (view == holder.binding.btnCloseAccount) {
            boolean shouldConfirm = p.pending;
            if (shouldConfirm) {
                WxLoginManager.Holder.instance.loginHelper.weixinLogOut(1);
                Event event = Event.EventPresets.SCALE;
                p.host.pageContext.dispatchEvent(event);
                Analytics.o("\u8bbe\u7f6e\u9875_\u6ce8\u9500\u8d26\u53f7_\u4e8c\u6b21\u786e\u8ba4\u5f39\u7a97_\u786e\u8ba4\u6ce8\u9500");
            }
        }
    }
}
