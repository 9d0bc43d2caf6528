/*
 * Routes clicks on the agreement dialog's views to the attached AgreementPresenter, matching the
 * clicked view by identity against the binding's three buttons. Nothing happens while no presenter
 * is attached, and the skip and login buttons act only while the presenter is registered.
 */
package app.agreement;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordAntiLostBinding;
import app.events.WxLoginManager;
import pageevents.PageEventHub;
import app.toast.ToastUtils;

public final class AgreementViewHolder {
    public JalneZoFlowDialogPurchaseRecordAntiLostBinding binding;
    public AgreementPresenter listener;

    public static void handleClick(AgreementViewHolder holder, View v) {
        AgreementPresenter presenter = holder.listener;
        if (presenter == null) {
            return;
        }

        JalneZoFlowDialogPurchaseRecordAntiLostBinding binding = holder.binding;
        if (v == binding.btnNoNeed) {
            if (presenter.registered) {
                presenter.unregister();
                presenter.page.refreshIfIdle();
            }
        } else if (v == binding.btnWxLogin) {
            if (!presenter.registered) {
                return;
            }
            presenter.pageHelper.getClass();
            if (presenter.agreeChecked) {
                // Stored before the request so that the result event for this sequence passes the
                // check in AgreementPresenter.onReceiveEvent.
                int sequence = WxLoginManager.nextSequence();
                presenter.expectedEventId = sequence;

                WxLoginManager mgr = WxLoginManager.Holder.instance;
                mgr.requestLogin(false, sequence);
            } else {
                // Without the agreement box ticked, login is refused: the page gets its shakeEvent
                // and a toast is shown.
                PageEventHub page = presenter.page;
                page.dispatchEvent(page.shakeEvent);
                ToastUtils.show(2131890230);
            }
        } else if (v == binding.ivSelectAgreeBtn) {
            // Toggles even while the presenter is not registered.
            boolean current = presenter.agreeChecked;
            presenter.agreeChecked = !current;
            presenter.page.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
