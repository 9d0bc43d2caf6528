/*
 * Binds the MelmeMex page's views to its page context. onCreate shows the lazily inflated layout
 * and binds the context found in the navigator. Each event from the context rewires the back and
 * report buttons on types 1 and 2, then refreshes the sign-in and report dialogs from the
 * context's state.
 */
package com.weltetec.depthEditor.app.page.melmemex

import android.os.Bundle
import app.base.PageNavigator
import app.dialogs.EnhanceWxLoginDialogPage
import app.listener3.ReportDialogHolder
import app.listener.ViewClickDispatcher
import app.navbar.BasePageActivity
import app.page.listener.ClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityMelmeMexBinding

/** The AI content report page: its report button and its report-list button. */
class MelmeMexActivity : BasePageActivity() {

    val binding by lazy {
        ActivityMelmeMexBinding.inflate(layoutInflater)
    }

    lateinit var pageContext: MelmeMexPageContext

    val loginDialog = EnhanceWxLoginDialogPage()

    /** The report form, shown while the page's report is pending. */
    val reportDialog = ReportDialogHolder()

    /**
     * Back goes through the page context's finish, not the activity's default handling.
     */
    override fun onBackPressed() {
        pageContext.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A MelmeMexPageContext must already be registered in the navigator; without one, the !!
        // throws.
        pageContext = PageNavigator.Holder.instance.findPage(MelmeMexPageContext::class.java)!!
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        if (event.type == 1 || event.type == 2) {
            binding.ivBack.setOnClickListener { pageContext.finish() }
            binding.tvReport.setOnClickListener(ViewClickDispatcher(this, 2))
            binding.tvReportList.setOnClickListener(ClickDispatcher(this, 1))
        }
        // the WeChat sign-in dialog, while the page's sign-in state is active
        loginDialog.owner = pageContext.loginState
        loginDialog.dispatchState(event, binding.root)
        reportDialog.state = pageContext.report
        reportDialog.updateView(binding.root)
    }
}
