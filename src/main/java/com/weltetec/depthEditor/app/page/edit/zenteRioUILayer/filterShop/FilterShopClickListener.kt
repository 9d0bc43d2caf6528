/*
 * Routes a view click to one of many screen-specific handlers, chosen by the integer action code
 * fixed at construction. Each branch casts target to the type its code expects, then either
 * forwards the view to that object's own handler or changes its state directly. Several branches
 * clear a visibility flag and then dispatch EVENT_PAGE_STATE_UPD so the page redraws. Only the
 * callers keep each code paired with the right target type, so a mismatched pair fails the cast
 * when clicked. Codes with no branch, such as 11, 18, 20, 23 or anything above 28, fall to the
 * SettingActivity branch.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import android.app.Activity
import android.view.View
import analytics2.Analytics
import app.context.AppInfo
import app.promo.coupon2.ExpireDialogController
import app.editor.devicename.DeviceNameDialogController
import tracking.LivePhotoTracker
import guide2.CoverClickForwarder
import guide2.GuideCoverView
import lens.intro.CountedState
import app.anim2.NewYearPurchaseViewHolder
import app.base.PageNavigator
import app.events.PayManager
import privacy.settings.PrivacySettingClickHandler
import ui.recipe.RecipeData
import app.lanvavo.LanvaVoMenuController
import purchase.restore.RestoreSyncDialogHolder
import app.page.result.ResultPageActivity
import ads.SettingPageActivity
import solvovex.GuideOneOverlay
import app.purchase.ui.SpringFestivalViewHolder
import app.util2.ViewUtils
import cynevel.CyneVelController
import app.updateinfo.UpdateInfoView
import app.mibetro.MibeTroController
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.exportSetting.ExportSettingActivity
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper

/** Click listener shared by several screens; [action] selects how [target] handles the click. */
class FilterShopClickListener(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Code 0 is the one FilterShopHolder gives its store button. With a dispatcher
            // attached, it expands the camera controller first and then dispatches the pending
            // event; a holder with no state ignores the click.
            0 -> {
                val state = (target as FilterShopHolder).state
                if (state != null) {
                    state.pageContext.layerManager.cameraController.expand()
                    state.dispatchPendingEvent()
                }
            }
            1 -> (target as DeviceNameDialogController).onClick(view)
            2 -> {
                val state = target as CountedState
                // The guard lets only the first click after shown was set clear it and fire a page
                // update, so repeated clicks send no extra events.
                if (state.shown) {
                    state.shown = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            3 -> ProjectEditSettingPanel.handleClick(target as ProjectEditSettingPanel, view)
            4 -> {
                val callback = (target as GuideCoverView).clickListener
                // A cover with no listener ignores the click; a listener that is set is assumed to
                // be a CoverClickForwarder, whose guide is dismissed.
                if (callback != null) {
                    (callback as CoverClickForwarder).guide.dismiss()
                }
            }
            5 -> {
                // Double tap: a second tap within 300 ms triggers the action.
                val recipe = target as RecipeData
                // Tracing taps: the first tap at t=1000 arms the recipe. A second tap at 1200 is
                // 200 ms later, not over 300, so the recipe is applied and disarmed. A second tap
                // at 1400 is 400 ms later, so it only disarms, and a third tap starts over.
                if (!recipe.pending) {
                    recipe.pending = true
                    recipe.timestamp = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - recipe.timestamp > 300L) {
                    recipe.pending = false
                } else {
                    recipe.applyRecipe()
                    recipe.pending = false
                }
            }
            6 -> {
                val state = (target as GuideOneOverlay).state
                // The flag is written before the page-context check, so it is stored even when the
                // context is not an edit page and no category gets selected.
                SpHelper.putValue(true, "SP_KEY_SMART_RETOUCH_GUIDE_1")
                state.hide()
                val pageContext = state.pageContext
                if (pageContext is BaseEditPageContext) {
                    val page = pageContext.serviceManager.solvoVexPage
                    if (page != null) {
                        // This selects the first built category whose id matches; the safe call
                        // skips null entries in the list.
                        page.selectCategory(page.buildCategories().firstOrNull { it?.id == "SMART_RETOUCH_PORTRAIT" }!!)
                    }
                }
            }
            7 -> {
                val state = (target as CyneVelController).state
                // A controller without state ignores the click; otherwise the view is marked not
                // visible and the page is told to refresh.
                if (state != null) {
                    state.visible = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            8 -> (target as MibeTroController).onClick(view)
            // The target is not used here; a new web detail page is built on the shared navigator
            // with argument 1 and shown.
            9 -> WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
            10 -> {
                val pageContext = (target as ExportSettingActivity).pageContext
                // The finished check stops a second click from finishing an already finished page
                // context.
                if (pageContext != null && !pageContext.finished) {
                    pageContext.finish()
                }
            }
            12 -> (target as ExpireDialogController).dismiss()
            13 -> (target as NewYearCouponDialog<*>).onViewClicked(view)
            14 -> {
                val manager = (target as PortraitTipsController).pageContext.pageManager
                // The album opens only when the manager holds no album page yet, so repeated taps
                // add no duplicates. The event log and both tracker flags change only when a page
                // is actually opened.
                if (!manager.hasPage(AlbumPageContext::class.java)) {
                    Analytics.logEvent("\u9996\u9875_\u7f16\u8f91_\u8fdb\u5165")
                    AlbumPageContext(manager).showThisPage()
                    LivePhotoTracker.springCouponShown = false
                    LivePhotoTracker.cameraCouponShown = true
                }
            }
            15 -> (target as PromotionDialogPresenter<*>).onClick(view)
            16 -> {
                // The market listing opened is the one for this app's own package name, reached
                // through the activity behind the update view's page context.
                val activity = (target as UpdateInfoView).state.pageContext.getActivity() as Activity
                AppInfo.openMarket(activity, activity.packageName)
            }
            17 -> {
                val pageContext = (target as LifetimePurchaseActivity).pageContext
                val sku = LifetimePurchasePageContext.getForeverProductId()
                // While awaitingVipUpdate is true, further taps are ignored. The flag takes the
                // return value of purchase, so if purchase returns false the next tap can try
                // again. The page update lets the screen reflect the new flag.
                if (!pageContext.awaitingVipUpdate) {
                    val activity = pageContext.activity as Activity
                    pageContext.awaitingVipUpdate = PayManager.Holder.instance.purchase(activity, sku)
                    pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            19 -> (target as ElvoLiaActivity).onViewClicked(view)
            21 -> (target as PrivacySettingClickHandler).onClick(view)
            22 -> (target as NewYearPurchaseViewHolder).onClick(view)
            24 -> {
                val holder = target as RestoreSyncDialogHolder
                val controller = holder.controller
                // Only the cancel button acts: it stops the controller and then finishes the host
                // page. Other views, or a holder without a controller, do nothing.
                if (controller != null && view === holder.binding.btnCancel) {
                    controller.stop()
                    controller.host.pageContext.finish()
                }
            }
            25 -> (target as SpringFestivalViewHolder).onViewClicked(view)
            26 -> (target as LanvaVoMenuController).onMenuClick(view)
            27 -> (target as ResultPageActivity).onViewClicked(view)
            28 -> ViewUtils.attachView(target as SettingPageActivity, "this\$0", view, view)
            else -> (target as SettingActivity).onClick(view)
        }
    }
}
