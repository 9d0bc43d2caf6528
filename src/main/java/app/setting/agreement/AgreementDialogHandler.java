/*
 * Dispatches clicks from the agreement dialog shown before WeChat login, using the shared
 * AgreementState. Cancel clears enabled. The agree container toggles checked, but only while
 * enabled. The login button needs checked, clears enabled once, then starts a login with a new
 * sequence id unless the page has pendingRefresh set. Each state change is followed by a SCALE
 * event on the settings page context.
 */
package app.setting.agreement;

import android.view.View;

import app.events.WxLoginManager;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.setting.SettingPageContext;
import com.weltetec.depthEditor.databinding.PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding;

/**
 * 处理微信登录前协议确认对话框的点击分发。
 */
public final class AgreementDialogHandler {

    public AgreementState state;

    public PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding binding;

    public static void onClick(AgreementDialogHandler handler, View view) {
        // Without state there is no page context to notify, so every click is ignored.
        if (handler.state == null) {
            return;
        }
        PageSettingConfirmAgreementBeforeWxLoginDialogViewBinding binding = handler.binding;
        AgreementState agreementState = handler.state;
        SettingPageContext settingPageContext = agreementState.context;
        // Views are matched by identity against the binding, so clicks from any other view fall
        // through and do nothing.
        if (view == binding.btnCancel) {
            if (!agreementState.enabled) {
                return;
            }
            agreementState.enabled = false;
            settingPageContext.dispatchEvent(Event.EventPresets.SCALE);
        } else if (view == binding.agreeBtnContainer) {
            if (!agreementState.enabled) {
                return;
            }
            agreementState.checked = !agreementState.checked;
            settingPageContext.dispatchEvent(Event.EventPresets.SCALE);
        } else if (view == binding.btnWxLogin) {
            // Without the box checked, only a toast is shown. Nothing changes and no event is
            // dispatched.
            if (!agreementState.checked) {
                ToastUtils.show(R.string.login_confirm_agreement);
                return;
            }
            // Only dispatches when enabled actually flips, so a repeated tap sends no extra event
            // for this step.
            if (agreementState.enabled) {
                agreementState.enabled = false;
                settingPageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            // pendingRefresh 期间不再发起登录。
            if (!settingPageContext.pendingRefresh) {
                // The id is stored on the page before the request, so it is already in place when
                // loginRequest runs.
                settingPageContext.currentId = WxLoginManager.nextSequence();
                // The refresh event is sent only when loginRequest returns true.
                if (WxLoginManager.Holder.instance.loginHelper.loginRequest(true, settingPageContext.currentId)) {
                    settingPageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        }
    }
}
