package com.weltetec.depthEditor.app.page.melmemex

import android.app.Activity
import app.base.PageNavigator
import app.dialogs.EnhanceWxLoginState
import app.listener3.MelmeMexReport
import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * Page context of the MelmeMex page. hasReport is set once a report-list query returns at least
 * one report (camera.callback.TaskRunnable kind 3), which then refreshes the page.
 */
class MelmeMexPageContext(appContext: PageNavigator) : BasePageContext<MelmeMexActivity>(appContext) {

    var hasReport = false

    /** The report form that the report button (ViewClickDispatcher kind 2) resets and shows. */
    val report = MelmeMexReport(this)

    /** The dialog shown once a report is submitted; TaggedRunnable kind 3 opens it with the report id. */
    val successDialogState = SuccessDialogState(this)

    class SuccessDialogState(val pageContext: MelmeMexPageContext) {
        var reportId: String = ""
        var dialogShown = false
    }

    /** The WeChat sign-in dialog's state (the page's EnhanceWxLoginDialogPage shows it while active). */
    val loginState = EnhanceWxLoginState(this)

    /** Shown when the report form or the report list is asked for without a bound Weixin account. */
    val loginPrompt = LoginPrompt(loginState)

    class LoginPrompt(val state: EnhanceWxLoginState) {
        /** Opens the WeChat sign-in dialog, as the other AI pages do for an unbound account. */
        fun show() {
            state.activate()
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return MelmeMexActivity::class.java
    }
}
