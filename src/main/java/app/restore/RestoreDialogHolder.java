/*
 * Handles the three buttons of a dialog from its binding, routing each through the controller and
 * its page event hub. The postpone and login buttons do nothing once the controller is inactive.
 * Login is refused with a shake and a toast until the agreement is ticked.
 */
package app.restore;

import android.view.View;

import app.agreement.AgreementPresenter;
import app.events.WxLoginManager;
import pageevents.PageEventHub;
import app.toast.ToastUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding;

/**
 * 引导拉起微信绑定弹窗的持有者。
 * 持有 ViewBinding 和控制处理器，负责“下次再说”、微信登录和同意协议按钮的点击逻辑。
 */
public final class RestoreDialogHolder {

    public PurchaseFlowController controller;
    public JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding binding;

    public static void onButtonClick(RestoreDialogHolder holder, View v) {
        PurchaseFlowController ctrl = holder.controller;
        // Clicks are ignored while no controller is attached.
        if (null == ctrl) return;

        JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding b = holder.binding;
        PageEventHub dialog = ctrl.dialog;

        if (v == b.btnNextTime) {
            if (!ctrl.active) return;
            ctrl.close();
            // 打开下一步的弹窗，并接收登录事件
            // The same steps as LoginEventHandler.register: registered flag, the helper's event,
            // the login manager, the page's redraw.
            AgreementPresenter next = dialog.effectHandler;
            // The registered flag keeps a second tap from registering the presenter twice.
            if (!next.registered) {
                next.registered = true;
                next.showRequested = true;
                next.pageHelper.postEvent();
                WxLoginManager.Holder.instance.register(next);
                next.page.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == b.btnWxLogin) {
            if (!ctrl.active) return;

            if (!ctrl.agreed) {
                dialog.dispatchEvent(dialog.shakeEvent);
                ToastUtils.show(R.string.read_and_agree);
            } else {
                // Each login request takes a fresh sequence number from the login manager.
                int sequence = WxLoginManager.nextSequence();
                WxLoginManager.Holder.instance.requestLogin(false, sequence);
            }
        } else if (v == b.ivSelectAgreeBtn) {
            // Toggles even when the controller is inactive, then dispatches the page redraw event.
            ctrl.agreed = !ctrl.agreed;
            dialog.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

}
