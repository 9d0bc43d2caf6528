package com.weltetec.depthEditor.app.page.vip

import android.app.Activity
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import pageevents.PageEventHub

class VipPageContext(
    appContext: PageNavigator
) : BasePageContext<VipActivity>(appContext) {

    /**
     * VipActivity reads this in onReceiveEvent to set the restore dialog's state.
     */
    val restoreFlow = PageEventHub(this, VipDisabledProvider())

    /**
     * VipEventRunnable registers the panel's handler. Sign-in is a stand-in and nothing shows a
     * login UI on this page, so the panel holds no handler.
     */
    val loginPanel = LoginPanel()

    class LoginPanel {
        var loginHandler: LoginHandler? = null
    }

    class LoginHandler(val owner: VipPageContext) {
        var registered = false
        var active = false
        val action = LoginAction()
    }

    class LoginAction {
        // Empty: sign-in is a stand-in, nothing shows what the login starts.
        fun perform() {
        }
    }

    /**
     * Names the activity this page context opens.
     */
    override fun getActivityClass(): Class<out Activity> =
        VipActivity::class.java

}
