/*
 * Routes clicks from the login-before-pay dialog to its LoginFlowController and page. Without a
 * listener nothing happens; the skip button unregisters and refreshes, the login button asks for a
 * login only after agreement, and the agreement icon toggles the flag.
 */
package loginprompt;

import app.events.WxLoginManager;

import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogVivoAskLoginBeforePayBinding;

import app.toast.ToastUtils;

import pageevents.PageEventHub;

public final class LoginDialogHolder {
    public JalneZoFlowDialogVivoAskLoginBeforePayBinding binding;
    public LoginFlowController listener;

    public static void handleClick(LoginDialogHolder s, View v) {

        LoginFlowController listener = s.listener;
        if (listener != null) {
            PageEventHub page = listener.host;
            JalneZoFlowDialogVivoAskLoginBeforePayBinding binding = s.binding;
            if (v == binding.btnNoNeed) {
                if (listener.registered) {
                    listener.unregister();
                    // The refresh only runs while still registered, so repeated taps on skip do
                    // nothing.
                    page.refreshIfIdle();
                }
            } else if (v == binding.btnWxLogin) {
                if (listener.registered) {
                    // Without agreement the page shakes and a toast asks for confirmation, and no
                    // login request goes out.
                    if (!listener.agreed) {
                        page.dispatchEvent(page.shakeEvent);
                        ToastUtils.show(R.string.pro_purchase2_prompt_need_confirm_agreement);
                    } else {
                        // Each request carries a fresh sequence number from WxLoginManager.
                        int stamp = WxLoginManager.nextSequence();
                        WxLoginManager.Holder.instance.requestLogin(false, stamp);
                    }
                }
            } else if (v == binding.ivSelectAgreeBtn) {
                // XOR with true flips agreed, and this branch runs whether or not the listener is
                // registered.
                listener.agreed ^= true;
                page.dispatchEvent(Event.EventPresets.SCALE);
            }
        }
    }
}
