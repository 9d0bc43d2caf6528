/*
 * Routes clicks from many different views to one handler, chosen by the integer type given at
 * construction. target is cast to the class that type expects, so a mismatched pair throws
 * ClassCastException when the click arrives. Most branches forward the click to a method of the
 * target. A few change state directly, hiding a visible element and dispatching
 * EVENT_PAGE_STATE_UPD through the target's page context, or they open another page. Any type
 * outside 0 to 28 finishes the tutorial page's context.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import analytics2.Analytics
import android.view.View
import app.events.WxLoginManager
import app.base.PageNavigator
import app.lens.delete.CustomLensDeleteDialog
import app.page.overlay.SkyModelDialogController
import guide.GuideView
import briraria.BriraRiaTutorialController
import banner.BannerView
import subscription.SubscriptionOptionsView
import inputpanel.InputPanel
import id.ResourceTipView
import couponexpiry.CouponExpiryDialog
import about.WebEntryView
import editaction.BottomAction
import loginprompt.LoginDialogHolder
import purchaseplan.PlanItemView
import purchaseresult.PurchaseResultDialog
import settings.SettingsDialog
import checks.ClickChecks
import settingitem.SettingItemView
import loginprompt.LoginPromptView
import pagetips.TipsDialog
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity2
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.splash.SplashActivity
import com.weltetec.depthEditor.app.page.tutorialBokeh.EditTutorialBokehActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

// Shared click listener; `type` selects which target handles the click
class CancelClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * view is nullable; the branches that use view!! require a non-null view, while the others
     * pass it on unchanged.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as FilterShopOverlay).onClick(view!!)
            1 -> (target as CustomLensDeleteDialog).onButtonClick(view!!)
            // Stopping the animator removes the dialog on the next refresh; without one the click is dropped.
            2 -> (target as SkyModelDialogController).animator?.stop()
            3 -> ProjectEditSettingPanel.handleClick(target as ProjectEditSettingPanel, view)
            4 -> {
                (target as GuideView).viewModel
            }
            5 -> {
                val state = (target as BriraRiaTutorialController).state
                // A controller with no state ignores the click.
                if (state != null) {
                    state.visible = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            6 -> (target as BannerView).onViewClick(view!!)
            7 -> (target as SubscriptionOptionsView).selectProduct("relens_yearly")
            8 -> (target as BelleDorPageActivity).handleClick(view)
            9 -> HomeBottomPanel.onClick(target as HomeBottomPanel, view!!)
            10 -> {
                val panel = target as InputPanel
                // Only input type 5 updates the owner's action state: inputEmpty becomes true
                // exactly when inputText has length 0, then refresh applies it. Other input types
                // ignore the click.
                if (panel.inputType == 5) {
                    val actionState = panel.owner.actionState
                    actionState.inputEmpty = panel.inputText.length == 0
                    actionState.refresh()
                }
            }
            11 -> (target as NationalDayPromotionDialog<*>).onButtonClick(view!!)
            12 -> {
                // The tip is hidden and the redraw dispatched only while it is visible, so a
                // second click changes nothing.
                val state = (target as ResourceTipView).requireState()
                if (state.visible) {
                    state.visible = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            13 -> {
                val dialog = target as CouponExpiryDialog
                // The coupon page is requested through the shared navigator before the click is
                // logged and the dialog dismissed.
                CouponPageContext(PageNavigator.Holder.instance).showThisPage()
                Analytics.logClick("优惠券_到期提示弹窗_点击查看")
                dialog.dismiss()
            }
            14 -> (target as PortraitTipsController).setPageState(5)
            15 -> {
                val pageContext = (target as WebEntryView).holder.pageContext
                // Checking the page manager first means repeated clicks never stack a second web
                // detail page.
                if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
                }
            }
            16 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks within 500 ms
                if (currentTimeMillis - fragment.lastTouchTime > 500L) {
                    fragment.viewModel.handleBottomAction(BottomAction.ExitSecondLevel(true))
                }
                // lastTouchTime is updated on every click, including ignored ones. For example,
                // with clicks at 1000, 1400 and 1800 ms after an old touch, only the first one
                // fires, because each later click comes 400 ms after the one before it.
                fragment.lastTouchTime = currentTimeMillis
            }
            17 -> {
                val pageContext = (target as ElvoLiaIntroduceActivity2).pageContext
                // A null page context makes this click do nothing.
                if (pageContext != null) {
                    BelleDorPageContext(pageContext.pageManager, 1).showThisPage()
                }
            }
            18 -> PurchaseActivity.handleClick(target as PurchaseActivity, view!!)
            19 -> {
                target as CouponDialogState
                // The coupon page is opened through the shared navigator instance, not through the
                // target.
                CouponPageContext(PageNavigator.Holder.instance).showThisPage()
            }
            20 -> LoginDialogHolder.handleClick(target as LoginDialogHolder, view!!)
            21 -> PlanItemView.onItemClick(target as PlanItemView, view)
            22 -> (target as PurchaseResultDialog).onViewClick(view)
            23 -> ClickChecks.checkAndHandle(target as SettingsDialog, "this\$0", view, view)
            24 -> (target as SettingActivity).onClick(view!!)
            25 -> SettingItemView.onItemClick(target as SettingItemView, view)
            26 -> {
                val state = (target as LoginPromptView).requireState()
                val visible = state.visible
                val pageContext = state.pageContext
                // Hiding the prompt and starting a login are independent steps: a logged-out user
                // gets the login request whether or not the prompt was visible.
                if (visible) {
                    state.visible = false
                    pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
                if (!pageContext.loggedIn) {
                    // A new sequence number is stored as loginRequestCode and passed to
                    // loginRequest; a second redraw is dispatched only when that call returns
                    // true.
                    val requestCode = WxLoginManager.nextSequence()
                    pageContext.loginRequestCode = requestCode
                    if (WxLoginManager.Holder.instance.loginHelper.loginRequest(true, requestCode)) {
                        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
            27 -> SplashActivity.onViewClick(target as SplashActivity, view!!)
            28 -> TipsDialog.onViewClick(target as TipsDialog, view)
            else -> (target as EditTutorialBokehActivity).pageContext.finish()
        }
    }

}
