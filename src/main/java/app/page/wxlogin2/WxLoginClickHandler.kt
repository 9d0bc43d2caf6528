/*
 * Routes taps from the login dialog binding to the shared WxLoginState. Exit and a sent login
 * request both deactivate the state, and the agree toggle flips the flag and redispatches. Both
 * fields must be assigned before clicks arrive: a null binding makes every tap a no-op, and an
 * unset state throws.
 */
package app.page.wxlogin2

import android.view.View
import com.weltetec.depthEditor.databinding.PageEnhanceWxLoginDialogBinding
import app.events.WxLoginManager
import app.toast.ToastUtils

class WxLoginClickHandler {

    lateinit var state: WxLoginState
    var binding: PageEnhanceWxLoginDialogBinding? = null

    fun handleClick(view: View) {
        val b = binding ?: return
        when (view) {
            b.btnExit -> {
                ToastUtils.showLong("\u53d6\u6d88\u767b\u5f55")
                state.deactivate()
            }
            b.btnWxLogin -> {
                if (state.agreed) {
                    val sequence = WxLoginManager.nextSequence()
                    WxLoginManager.Holder.instance.requestLogin(false, sequence)
                    state.deactivate()
                } else {
                    // Without agreement, no login request is made; the page receives the prebuilt
                    // shake event and a toast instead.
                    state.pageContext.dispatchEvent(state.shakeEvent)
                    ToastUtils.show(2131890230)
                }
            }
            b.ivSelectAgreeBtn -> {
                state.agreed = !state.agreed
                state.dispatchEvent()
            }
        }
    }
}
