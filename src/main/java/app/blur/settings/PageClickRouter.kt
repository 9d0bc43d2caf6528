/*
 * Sends a View click to one of many targets chosen by kind. About half the branches pass the
 * clicked view to a handler on the target. The others change a flag on the target's state and
 * dispatch EVENT_PAGE_STATE_UPD through its page context, open a page through PageNavigator, or
 * start a purchase. Most of the flag branches dispatch only when the flag actually changes from
 * true to false, so repeated clicks do not trigger repeated updates. Kinds 1 and 6 dispatch on
 * every click.
 */
package app.blur.settings


import android.app.Activity
import android.view.View
import analytics2.Analytics
import app.base.PageNavigator
import pribeno.CustomNameDialog
import app.events.PayManager
import app.branonia.BranoNiaOverlay
import guide2.GuideController
import tallanor.TallaNorView
import app.belledor.BelleDorBottomDeleteDialog
import app.mibetro.MibeTroController
import app.page.wxlogin2.WxLoginClickHandler
import app.enhance.actions.ImageEnhanceActivity2
import app.promo.coupon2.ExpireDialogController
import app.purchase.hesitate.PurchaseHesitatePresenter
import app.lanvavo.LanvaVoMenuController
import app.restore2.RestoreDialogClickHandler
import app.cyvovik.CyvoVikView
import app.vipdialog.AntiLostClickHandler
import app.editor2.DeleteConfirmDialogHelper
import app.depth.tutorial.FennoNiaController
import app.viewstate.Tab
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset.OneClickPresetGuideController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial.CustomTutorialOverlay
import com.weltetec.depthEditor.app.page.home.functionPanel.HomeFunctionPanelController
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.permissionGrant.PermissionGrantedActivity
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import home.ui.JoinQqGroupHolder
import editaction.BottomAction
import privacy.settings.PrivacySettingClickHandler

/**
 * Same contract as ClickRouter, but with its own kind numbering. The same number maps to different
 * targets here, e.g. BranoNiaOverlay is 3 here and 2 there. Any kind above 28 is cast to
 * LanvaVoMenuController, so a wrong pairing throws ClassCastException.
 */
class PageClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val ctrl = target as FennoNiaController
                val ctx = ctrl.state
                // Changes no state, and dispatches the update on every click.
                ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            2 -> DeleteConfirmDialogHelper.onClick(target as DeleteConfirmDialogHelper, v)
            3 -> BranoNiaOverlay.onClick(target as BranoNiaOverlay, v)
            4 -> {
                val dialog = target as TallaNorView
                // A null state makes the click do nothing. Otherwise the tip is hidden, and the
                // page is notified only if the tip was showing.
                dialog.state?.let { ctx ->
                    if (ctx.tipShown) {
                        ctx.tipShown = false
                        ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
            5 -> {
                val dialog = target as CustomNameDialog
                dialog.onClick(v)
            }
            6 -> {
                val ctrl = target as OneClickPresetGuideController
                val ctx = ctrl.state
                // canShowGuide is cleared and the event dispatched on every click, even when the
                // flag was already false.
                ctx.canShowGuide = false
                ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            7 -> {
                val ctrl = target as GuideController
                val ctx = ctrl.state
                val page = ctx.pageContext
                // Clearing finishOnEnd and finishing the page are separate steps. A quick-start
                // tutorial page is finished even when the flag was already false.
                if (ctx.finishOnEnd) {
                    ctx.finishOnEnd = false
                    page.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
                if (page is EditTutorialQuickStartPageContext) {
                    page.finish()
                }
            }
            8 -> {
                val overlay = target as CustomTutorialOverlay
                // Follows the same null and true-to-false rules as kind 4, applied to the
                // overlay's visible flag.
                overlay.state?.let { ctx ->
                    if (ctx.visible) {
                        ctx.visible = false
                        ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
            9 -> {
                (target as MibeTroController).onClick(v)
            }
            10 -> {
                (target as WxLoginClickHandler).handleClick(v)
            }
            11 -> {
                (target as ImageEnhanceActivity2).onModeViewClick(v)
            }
            12 -> {
                val dialog = target as BelleDorBottomDeleteDialog
                dialog.onBottomButtonClick(v)
            }
            13 -> {
                target as ExpireDialogController
                // Opens WebDetail through the navigator singleton without checking the page stack,
                // unlike kind 20. The cast only checks the target's type.
                WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
            }
            14 -> {
                val ctrl = target as HomeFunctionPanelController
                val ctx = ctrl.state
                if (ctx.expanded) {
                    ctx.expanded = false
                    ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            15 -> {
                val holder = target as JoinQqGroupHolder
                val ctx = holder.contextHolder
                // Only clears the pending flag and notifies the page. Unlike ClickRouter kind 11,
                // no intent is launched here.
                if (ctx.pending) {
                    ctx.pending = false
                    ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            16 -> {
                (target as NewYearPromotionDialog<*>).onClick(v)
            }
            17 -> {
                (target as NewYearCouponDialog<*>).onViewClicked(v)
            }
            18 -> {
                (target as SpringFestivalCouponDialog<*>).onButtonClick(v)
            }
            19 -> {
                CyvoVikView.handleClick(target as CyvoVikView, v)
            }
            20 -> {
                val ctrl = target as LifetimePurchaseActivity
                val page = ctrl.pageContext
                val builder = page
                val nav = builder.pageManager
                // Opens WebDetail only when this activity's page manager holds none, so repeated
                // taps open at most one.
                if (!nav.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(nav, 4).showThisPage()
                }
            }
            // Ignores the clicked view and always switches the bottom menu to the primary tab
            // through the fragment's view model.
            21 -> {
                ((target as ElvoLiaBottomMenuFragment).getViewModel()).handleBottomAction(
                    BottomAction.CategorySwitch(Tab.PrimaryTab)
                )
            }
            22 -> {
                (target as ElvoLiaActivity).onViewClicked(v)
            }
            23 -> {
                (target as PermissionGrantedActivity).initViewClickListener(v)
            }
            24 -> {
                // Photo CTA: open the camera from the portfolio page.
                val activity = target as BasePortfolioActivity
                activity.pageContext
                // The event is logged before the camera page is requested. The page gets the
                // default jump intent and the album as its source.
                Analytics.logEvent("相册_拍摄_进入")
                NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.Default, CameraFromFunction.Album).showThisPage()
            }
            25 -> {
                (target as PrivacySettingClickHandler).onClick(v)
            }
            26 -> {
                val ctrl = target as PurchaseHesitatePresenter
                // A purchase starts only when the presenter is registered and no earlier purchase
                // is awaiting a result. The return value of purchase becomes the new
                // awaitingResult, so a true result blocks further taps for as long as it stays
                // true.
                if (ctrl.registered && !ctrl.awaitingResult) {
                    // A null activity skips the purchase silently and leaves awaitingResult
                    // unchanged.
                    val activity = ctrl.pageContext.getActivity() as Activity?
                    if (activity != null) {
                        ctrl.awaitingResult = PayManager.Holder.instance.purchase(
                            activity,
                            "relens_monthly"
                        )
                    }
                }
            }
            27 -> {
                // Kinds 27 and 28 call a helper on the handler type that takes the instance and
                // the view, as kind 3 does.
                AntiLostClickHandler.onClick(target as AntiLostClickHandler, v)
            }
            28 -> {
                RestoreDialogClickHandler.onClick(target as RestoreDialogClickHandler, v)
            }
            else -> {
                (target as LanvaVoMenuController).onMenuClick(v)
            }
        }
    }
}
