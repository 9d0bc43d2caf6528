/*
 * Routes one click to the handler of whichever screen built the listener. jobId selects a branch,
 * and binding is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException at click time. Most branches forward the clicked view to the target's own
 * handler. A few clear a flag and dispatch a SCALE event, start a purchase, or open the purchase
 * page. Any jobId not listed, including 12, falls to the else branch and finishes an
 * EditTutorialActivity's page.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import android.app.Activity
import android.view.View
import app.base.PageNavigator
import app.config.coupon.CouponManager
import app.dialogs.RenvoVoPrivacyPage
import app.events.PayManager
import app.page.quitconfirm.QuitConfirmView
import app.page.result.ResultPageActivity
import app.purchase.restore.JalneZoDialogHolder
import app.purchase3.PurchaseSuccessHandler
import app.setting.agreement.AgreementDialogHandler
import app.setting.policy.PolicyDialogHolder
import app.splash.guide.UserInfoProtectionGuideView
import app.valvovel.ui.ValvoVelSideBar
import app.mibetro.MibeTroDialog
import ads.SettingPageActivity
import couponpopup.ActionHolder
import vallaVan.CountdownController
import loginprompt.LoginDialogHolder
import editaction.BottomAction
import app.util2.ViewUtils
import app.elvolia.ElvoLiaPrivacyDialog
import app.dravera.JalneZoDialogHolder as RestoreFlowDialogHolder
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashPageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.splash.SplashActivity
import com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialActivity

// Click listener shared by many screens: jobId picks the handling, binding is the target object.
class UndoClickListener(val binding: Any, val jobId: Int) : View.OnClickListener {
    /**
     * The v parameter may be null. Branches that write v!! throw NullPointerException on a null
     * view, while the others pass v on unchanged.
     */
    override fun onClick(v: View?) {
        val self = binding
        when (jobId) {
            0 -> ProjectEditSettingPanel.handleClick(self as ProjectEditSettingPanel, v)

            1 -> {
                (self as QuitConfirmView).let {
                    // The click is handled only while the view's context is non-null. Otherwise it
                    // is dropped.
                    if (it.context != null) {
                        // Compares v by identity with the binding's two buttons. The binding must
                        // be non-null, or !! throws.
                        when (v) {
                            it.binding!!.btnStayHere -> {

                            }
                            it.binding!!.btnYes -> {

                            }
                            else -> {
                                throw RuntimeException("should not reach here.")
                            }
                        }
                    }
                }
            }

            2 -> (self as ValvoVelSideBar).state.tryAddMask()

            3 -> (self as MibeTroDialog).onClick(v!!)

            // Opens the purchase dialog for a fixed product id, whichever view was clicked.
            4 -> (self as PurchaseSuccessHandler).showPurchaseDialog("relens_forever_2")

            5 -> (self as UndoRedoView).onButtonClick(v)

            // Uses neither binding nor v. Navigation depends on the splash context alone.
            6 -> FirstSplashPageContext.navigateAfterSplash()

            7 -> (self as RenvoVoPrivacyPage).onPrivacyButtonClick(v)

            8 -> (self as BelleDorPageActivity).handleClick(v)

            9 -> HomeBottomPanel.onClick(self as HomeBottomPanel, v!!)

            // Only the target's type is checked; the click needs no further handling.
            10 -> self as CountdownController

            // Sets a fixed page state of 5 regardless of the clicked view.
            11 -> (self as PortraitTipsController).setPageState(5)

            13 -> (self as PromotionDialogPresenter<*>).onClick(v!!)

            14 -> {
                (self as ActionHolder).purchasePageContext!!
                val navigator = PageNavigator.Holder.instance
                // This PageInfo labels the purchase page about to be opened.
                val pageInfo = PageInfo("\u65b0\u7684\u4f18\u60e0\u5230\u671f\u5f39\u7a97")
                PurchasePageContext(navigator, pageInfo).showThisPage()
            }

            // Sends ExitSecondLevel(true) to the fragment's view model to leave the second-level
            // bottom view.
            15 -> (self as ElvoLiaOverlayFragment).viewModel.handleBottomAction(BottomAction.ExitSecondLevel(true))

            16 -> (self as ElvoLiaPrivacyDialog).onButtonClick(v!!)

            17 -> (self as PrivacySettingActivity).handleClick(v!!)

            18 -> (self as CouponDialogState).also {
                // waitingForResult takes the result of purchase(), so repeat clicks are ignored only
                // after a call reports true. A false result allows another try.
                if (it.shown && !it.waitingForResult) {
                    // If the activity is null, the purchase is skipped. The !! on pageContext
                    // still throws if the context itself is null.
                    val activity = it.pageContext!!.getActivity() as Activity?
                    if (activity != null) {
                        val variant = it.purchaseType
                        // A purchaseType other than 0 or 1 starts no purchase.
                        if (variant == 0) {
                            it.waitingForResult = PayManager.Holder.instance.purchase(activity, "relens_forever_b")
                        } else if (variant == 1) {
                            // Variant 1 throws NullPointerException here when
                            // CouponManager.INSTANCE is null, before any purchase starts.
                            CouponManager.INSTANCE!!
                            it.waitingForResult = PayManager.Holder.instance.purchase(activity, "relens_forever_a")
                        }
                    }
                }
            }

            19 -> (self as JalneZoDialogHolder).also {
                val record = it.state
                // Acts only on the OK button and only while a state exists. When wxBound is false,
                // nothing happens.
                if (record != null && v === it.binding.btnOk) {
                    val bound = record.wxBound
                    if (bound) {
                        val payRecord = record.payRecord
                        if (bound) {
                            // The flag is cleared before dispatching, so a second OK click does
                            // nothing until wxBound is set true again.
                            record.wxBound = false
                            payRecord.dispatchEvent(Event.EventPresets.SCALE)
                        }
                        // Runs after the SCALE dispatch, on the same pay record.
                        payRecord.refreshIfIdle()
                    }
                }
            }

            20 -> LoginDialogHolder.handleClick(self as LoginDialogHolder, v)

            21 -> (self as RestoreFlowDialogHolder).also {
                val flow = it.flow
                // Acts only on OK and only while a restore is in progress. Clearing restoring
                // first means repeated OK clicks dispatch the event once.
                if (flow != null && v === it.binding.btnOk && flow.restoring) {
                    flow.restoring = false
                    val event = Event.EventPresets.SCALE
                    flow.host.pageContext.dispatchEvent(event)
                }
            }

            22 -> (self as ResultPageActivity).onViewClicked(v!!)

            // Hands the activity, a fixed name string and the clicked view to
            // ViewUtils.attachView. The v!! throws on a null view before the call.
            23 -> ViewUtils.attachView(self as SettingPageActivity, "this\$0", v!!, v)

            24 -> (self as SettingActivity).onClick(v!!)

            25 -> AgreementDialogHandler.onClick(self as AgreementDialogHandler, v)

            26 -> (self as PolicyDialogHolder).also {
                val pageState = it.state
                // Same one-shot pattern: enabled is cleared before the event, so only the first
                // click while enabled dispatches SCALE.
                if (pageState.enabled) {
                    pageState.enabled = false
                    val event = Event.EventPresets.SCALE
                    pageState.pageContext.dispatchEvent(event)
                }
            }

            // Takes v!!, so a null view throws before the splash handler runs.
            27 -> SplashActivity.handleHobbyClick(self as SplashActivity, v!!)

            28 -> UserInfoProtectionGuideView.handleClick(self as UserInfoProtectionGuideView, v)

            else -> (self as EditTutorialActivity).pageContext.finish()
        }
    }
}
