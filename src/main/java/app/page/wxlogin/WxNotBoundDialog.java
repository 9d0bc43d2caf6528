/*
 * Routes clicks from the dialog's cancel and login buttons to its WxLoginStateHandler; while no
 * controller is attached every click is ignored, and clicks on any other view do nothing.
 */
package app.page.wxlogin;

import app.events.WxLoginManager;
import app.vipdialog.AntiLostPresenter;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PromoCodeDialogSuccessWhenWxNotBoundBinding;

public final class WxNotBoundDialog {
    public PromoCodeDialogSuccessWhenWxNotBoundBinding binding;
    public WxLoginStateHandler controller;

    public static void onClick(WxNotBoundDialog owner, View v) {
        if (owner.controller == null) {
            return;
        }
        // Cancel hands listening over from the controller to the host's depthController: the
        // controller is unregistered first, then the presenter, if not yet registered, posts
        // through its login helper, registers with the manager and notifies the page with SCALE.
        if (v == owner.binding.btnCancel) {
            WxLoginStateHandler c = owner.controller;
            if (c.registered) {
                c.stopListening();
                AntiLostPresenter dc = c.host.depthController;
                if (!dc.registered) {
                    dc.registered = true;
                    dc.loginHelper.postEvent();
                    WxLoginManager.Holder.instance.register(dc);
                    Event e = Event.EventPresets.SCALE;
                    dc.owner.context.dispatchEvent(e);
                }
            }
        } else if (v == owner.binding.btnWxLogin) {
            WxLoginStateHandler c = owner.controller;
            if (c.registered) {
                // The waiting flag blocks a second request until onReceiveEvent answers the first;
                // each request takes a fresh sequence number so the handler can match the reply by
                // retryCount.
                if (!c.waiting) {
                    c.pendingRequestId = WxLoginManager.nextSequence();
                    c.waiting = true;
                    WxLoginManager.Holder.instance.requestLogin(false, c.pendingRequestId);
                }
            }
        }
    }
}
