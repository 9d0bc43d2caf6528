/*
 * Routes clicks from many screens through one listener. actionId picks a branch, and target is
 * cast to that branch's type, so a mismatched pair throws ClassCastException on click. Any id
 * above 10 or below 0 falls through to the VipActivity back press.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.view.View
import app.agreement2.RecordNotFoundDialog
import app.account.close.CloseAccountDialog
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity2
import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView
import com.weltetec.depthEditor.app.page.subscriptionInfo.SubscriptionInfoActivity
import com.weltetec.depthEditor.app.page.vip.VipActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import editor.action.UserAction
import util.MainThread
import privacy.RevokePrivacyDialog
import resultpage.ResultQuitDialogHolder
import ads.SettingPageActivity

// Shared click listener; actionId selects which target handles the click.
class OverlayClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // A null pageContext makes this click a no-op.
                val this_ = (target as ConfirmDialogOverlay)
                this_.pageContext?.onUserAction(UserAction.OnUserClickCrop)
            }
            1 -> {
                val this_ = (target as ElvoLiaIntroduceActivity2)
                // Acts like back: a showing privacy dialog (eventHelper) is hidden first, otherwise
                // the page finishes. A null pageContext makes the click do nothing.
                this_.pageContext?.let {
                    val popup = it.eventHelper
                    if (popup.isShown()) {
                        popup.hide()
                    } else {
                        it.finish()
                    }
                }
            }
            2 -> PersonalizedRecommendationActivity.handleClick(target as PersonalizedRecommendationActivity, view)
            3 -> {
                val this_ = (target as RevokePrivacyDialog)
                // view!! here and in branches 4 and 9 throws NullPointerException when the click
                // arrives with a null view.
                this_.onClick(view!!)
            }
            4 -> PurchaseActivity.handleClick(target as PurchaseActivity, view!!)
            5 -> {
                target as ConfirmAgreementBeforeLoginView
                throw NullPointerException()
            }
            6 -> RecordNotFoundDialog.handleClick(target as RecordNotFoundDialog, view)
            7 -> CloseAccountDialog.onClick(target as CloseAccountDialog, view)
            8 -> {
                val this_ = (target as ResultQuitDialogHolder)
                // With no state the click is ignored. Otherwise a running export is stopped
                // instead of leaving the page, and the page finishes only when no export runs.
                this_.state?.let {
                    if (it.context.saveDelegate.exportHelper.running) {
                        val navigator = PageNavigator.Holder.instance
                        MainThread.check()
                        // The export runs on the navigator's process context (startExport); its
                        // stop is the export's cancel, which leaves the context started for release.
                        val session = navigator.settingsPanel
                        // Without a settings panel, a click during an export changes nothing;
                        // exportHelper is reset before the session is released, reset and marked
                        // closed.
                        if (session != null) {
                            it.context.saveDelegate.exportHelper.reset()
                            session.release()
                            session.reset()
                            session.closed = true
                        }
                    } else {
                        it.context.finish()
                    }
                }
            }
            9 -> {
                val this_ = (target as SettingPageActivity)
                this_.onClick(view!!)
            }
            10 -> {
                val this_ = ((target as SubscriptionInfoActivity).pageContext.pageManager)
                // Only one WebDetailPageContext is shown at a time, so repeated clicks while it is
                // open do nothing.
                if (!this_.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(this_, 0).showThisPage()
                }
            }
            else -> {
                // This catches every id not matched above, so a new id needs its own branch or it
                // reaches this cast.
                val this_ = (target as VipActivity)
                this_.onBackPressed()
            }
        }
    }
}
