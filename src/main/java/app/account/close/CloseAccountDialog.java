/*
 * Handles the two buttons of the first close-account confirmation dialog. A click is ignored until
 * the dialog has a state and that state's handled flag is set. The flag is then cleared and an
 * event is dispatched through the presenter's page context. Confirm also registers the presenter's
 * close-account receiver with the login manager, at most once, and logs an analytics event.
 */
package app.account.close;

import analytics2.Analytics;

import app.closeaccount.CloseAccountEventReceiver;
import app.events.WxLoginManager;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.WxCloseAccountDialogContainerView1Binding;
import page.helpers.PageHelpers;

public final class CloseAccountDialog {
    // Cancel hides this dialog; confirm hides it and shows the second confirmation.
    public static void onClick(CloseAccountDialog dialog, View view) {
        CloseAccountState state = dialog.state;
        // With no state attached, the click has nothing to act on and is dropped.
        if (state == null) {
            return;
        }
        WxCloseAccountDialogContainerView1Binding binding = dialog.binding;
        PageHelpers presenter = state.presenter;
        if (view == binding.btnCancel) {
            // Because handled is cleared before the dispatch, a second tap returns early until the
            // flag is set again, so one tap dispatches only once.
            if (!state.handled) {
                return;
            }
            state.handled = false;
            presenter.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        } else if (view == binding.btnCloseAccount) {
            if (!state.handled) {
                return;
            }
            if (state.handled) {
                state.handled = false;
                presenter.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            CloseAccountEventReceiver receiver = presenter.closeAccountEventReceiver;
            // The pending flag keeps the receiver from being registered with the login manager more
            // than once.
            if (!receiver.pending) {
                receiver.pending = true;
                WxLoginManager.Holder.instance.register(receiver);
                receiver.host.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            Analytics.logEvent("设置页_注销账号_一次确认弹窗_注销账号");
        }
    }

    public WxCloseAccountDialogContainerView1Binding binding;
    public CloseAccountState state;
}
