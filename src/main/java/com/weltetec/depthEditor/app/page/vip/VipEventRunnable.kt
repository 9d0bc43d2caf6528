/*
 * Registers the page's login handler at most once. It returns early if any link in the
 * pageContext, loginPanel, loginHandler chain is null.
 */
package com.weltetec.depthEditor.app.page.vip

import app.context.AppInfo
import app.events.WxLoginManager
import com.weltetec.depthEditor.app.page.Event

class VipEventRunnable(private val activity: VipActivity) : Runnable {
    override fun run() {
        val pageContext = activity.pageContext ?: return
        val loginPanel = pageContext.loginPanel ?: return
        val loginHandler = loginPanel.loginHandler ?: return

        if (loginHandler.registered) return

        // The flag is set before the other steps, so a second run stops at the `registered` check
        // above.
        loginHandler.registered = true
        AppInfo.appContext
        loginHandler.active = true
        loginHandler.action.perform()
        WxLoginManager.Holder.instance.register(loginHandler)
        loginHandler.owner.dispatchEvent(Event.EventPresets.SCALE)
    }
}
