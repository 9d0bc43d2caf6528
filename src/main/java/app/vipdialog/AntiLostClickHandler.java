/*
 * Routes taps from the dialog's binding to AntiLostPresenter. The btnNoNeed button unregisters the
 * presenter, btnWxLogin starts one login request through WxLoginManager, and any other view is
 * ignored.
 */
package app.vipdialog;

import android.view.View;

import app.events.WxLoginManager;

import com.weltetec.depthEditor.databinding.PromoCodeDialogVipInfoAntiLostBinding;

/**
 * Simple click-to-dispatch helper for 防丢失 dialog buttons.
 */
public final class AntiLostClickHandler {
    public AntiLostPresenter presenter;
    public PromoCodeDialogVipInfoAntiLostBinding binding;

    public static void onClick(final AntiLostClickHandler handler, final View view) {
        final AntiLostPresenter p = handler.presenter;
        // Without a presenter no button does anything, not even btnNoNeed.
        if (p == null) {
            return;
        }
        final PromoCodeDialogVipInfoAntiLostBinding b = handler.binding;
        if (view == b.btnNoNeed) {
            if (p.registered) {
                p.unregister();
            }
            return;
        }
        if (view == b.btnWxLogin) {
            if (p.registered) {
                // loginPending blocks a second request while one is outstanding, and only a
                // PurchaseState event in the presenter clears it.
                if (!p.loginPending) {
                    // The sequence id is stored before the request goes out, so the presenter can
                    // match a state 0 reply against requestId.
                    final int id = WxLoginManager.nextSequence();
                    p.requestId = id;
                    p.loginPending = true;
                    WxLoginManager.Holder.instance.requestLogin(false, id);
                }
            }
            return;
        }
    }
}
