/*
 * Handles the two buttons of the failed-login dialog through the page's login handler, and does
 * nothing while that handler is unset or unregistered.
 */
package app.wxlogin;

import app.events.WxLoginManager;

import app.vipdialog.AntiLostPresenter;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PromoCodeDialogBindWxFailedBinding;

public final class WxLoginFailedDialog {
    public PromoCodeDialogBindWxFailedBinding binding;
    public LoginEventHandler handler;

    public static void onClick(WxLoginFailedDialog dialog, View v) {
        LoginEventHandler handler = dialog.handler;
        if (handler == null) {
            return;
        }
        PromoCodeDialogBindWxFailedBinding binding = dialog.binding;
        if (v == binding.btnNoNeed) {
            if (handler.registered) {
                handler.unregister();
                // Declining hands over to the page's depth presenter, registering it with the same
                // steps the handler's own register uses, unless the presenter is already
                // registered.
                AntiLostPresenter presenter = handler.page.depthController;
                if (!presenter.registered) {
                    presenter.registered = true;
                    presenter.loginHelper.postEvent();
                    WxLoginManager.Holder.instance.register(presenter);
                    presenter.owner.context.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (v == binding.btnWxLogin) {
            if (handler.registered) {
                if (!handler.pending) {
                    // Each request gets a new sequence number as requestId, so the handler's event
                    // callback can drop state 0 results from other requests. pending blocks repeat
                    // taps until any result clears it.
                    int seq = WxLoginManager.nextSequence();
                    handler.requestId = seq;
                    handler.pending = true;
                    WxLoginManager.Holder.instance.requestLogin(false, handler.requestId);
                }
            }
        }
    }
}
