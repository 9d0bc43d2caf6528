/*
 * Serves as one View.OnClickListener for many screens. Each instance pairs a target object with an
 * action code, and onClick casts the target to the type that code expects and forwards the click.
 * Most codes just pass the view to the target's own handler. A few do the work inline: sharing a
 * file, starting a purchase, clearing or setting a shown flag, or writing a preference. Several of
 * these end by dispatching Event.EventPresets.SCALE to a page context. The caller must match
 * target and code. A target of the wrong type throws ClassCastException, and any code not listed
 * is treated as a GuideOverlay.
 */
package app.branonia

import android.view.View
import analytics.ThreadUtils
import analytics2.Analytics
import androidx.media3.exoplayer.PayloadTaskRunnable
import app.agreement.AgreementViewHolder
import app.depth.analysis.DepthAnalysisLoadingView
import app.dialog.RateUsDialog
import app.dialogs.BelleDorFinishedDialog
import app.enhance.actions.ImageEnhanceActivity2
import app.belledor.BelleDorDeleteConfirmDialog
import app.events.PayManager
import app.page.guide.GuideOverlay
import app.page.jumpconfirm.JumpToMainConfirmView
import app.page.result.ResultPageActivity
import app.dalronex.DalroNexHolder
import app.privacy.revoke.RevokeAgreementDialog
import app.promo.coupon2.ExpireDialogController
import app.purchase.LabourDayDialog
import app.lanvavo.LanvaVoMenuController
import app.restore2.RestoreDialogClickHandler
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment.ElvoLiaEditTopFragment
import com.weltetec.depthEditor.app.page.permissionGrant.PermissionGrantedActivity
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.reportlist.ReportListActivity
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.startPage.StartPageActivity
import com.weltetec.depthEditor.app.page.vip.VipActivity
import com.weltetec.depthEditor.app.page.vip.VipCardStyle
import depthtip.DepthTipState
import editor.action.UserAction
import guide2.GuideController
import share.ShareHelper
import storage.FileChecker
import util2.FileUtils2

class ClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                BranoNiaOverlay.onClick(
                    target as BranoNiaOverlay,
                    v
                )
            }

            1 -> {
                val c = target as GuideController
                c.goForward()
            }

            2 -> {
                val holder = (target as DalroNexHolder).contextHolder
                // With no context holder there is no activity to share from, so the click is
                // dropped.
                if (holder == null) return
                val helper = ShareHelper(holder.context.activity)
                val path = FileUtils2
                    .getFilePath("lens/share/ReLens_真实相机Lut.jpg")
                // An image already on disk is shared right away. Otherwise the holder, path and
                // helper are handed to a background task run through ThreadUtils, rather than
                // sharing directly from the click.
                if (FileChecker.exists(path)) {
                    helper.shareFile(path)
                } else {
                    ThreadUtils.execute(
                        PayloadTaskRunnable(holder, 10, path, helper),
                        "copyAssetShareImageToFile"
                    )
                }
            }

            3 -> {
                val c = (target as JumpToMainConfirmView).state
                // Only a shown dialog is cleared, and only then is the page notified. A second
                // click therefore does nothing.
                if (c.dialogShown) {
                    c.dialogShown = false
                    c.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            // Code 4 takes the click and does nothing.
            4 -> {
            }

            5 -> {
                (target as BelleDorFinishedDialog).onButtonClick(v)
            }

            6 -> {
                (target as ImageEnhanceActivity2).onModeViewClick(v)
            }

            7 -> {
                val tgt = target as BelleDorDeleteConfirmDialog
                tgt.onDeleteConfirmClick(v)
            }

            8 -> {
                val dialog = target as ChristmasPromotionDialog<*>
                dialog.onDialogClick(v)
            }

            9 -> {
                val ctrl = target as ExpireDialogController
                // awaitingResult blocks a new purchase while one is outstanding. It takes the
                // return value of purchase, so that value decides whether later clicks are
                // blocked.
                if (ctrl.active && !ctrl.awaitingResult) {
                    val activity = ctrl.pageContext.activity
                    // With no attached activity no purchase starts and awaitingResult is left as
                    // it was.
                    if (activity != null) {
                        val result = PayManager.Holder.instance.purchase(
                            activity,
                            "relens_forever_b"
                        )
                        ctrl.awaitingResult = result
                    }
                }
            }

            10 -> {
                val loadingView = target as DepthAnalysisLoadingView
                val ctrl = loadingView.controller
                // Only the btnWhyTakeLong view reacts, and only while a controller exists and
                // reports loading. Every such click is logged, but the tip flag is set only the
                // first time.
                if (ctrl != null && v === loadingView.binding.btnWhyTakeLong && ctrl.loading) {
                    Analytics.logEvent("导入慢说明弹窗_打开")
                    val state = DepthTipState.Holder.instance
                    if (!state.shown) {
                        state.shown = true
                        val pageCtx = state.pageHolder
                            .findPage(BasePageContext::class.java)
                        // If no page is found, the flag stays set but no event is sent. Later
                        // clicks still will not retry the dispatch.
                        pageCtx?.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }

            11 -> {
                (target as NewYearPromotionDialog<*>).onClick(v)
            }

            12 -> {
                val dialog = target as SpringFestivalCouponDialog<*>
                dialog.onButtonClick(v)
            }

            13 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // Codes 13 and 14 ignore the clicked view and send a fixed user action to the
                // fragment's view model.
                fragment.getViewModel().onUserAction(UserAction.OnUserClickRotate)
            }

            14 -> {
                val act = target as ElvoLiaEditTopFragment
                act.viewModel.onUserAction(UserAction.OnUserClickFlip)
            }

            15 -> {
                val act = target as PermissionGrantedActivity
                act.initViewClickListener(v)
            }

            16 -> {
                val act = target as BasePortfolioActivity
                // Codes 16 and 23 ignore the view and only reload the page's data.
                act.pageContext.refreshPage()
            }

            17 -> {
                (target as RevokeAgreementDialog).onClick(v)
            }

            18 -> {
                PurchaseActivity.handleClick(target as PurchaseActivity, v)
            }

            19 -> {
                val dialog = target as LabourDayDialog
                dialog.onViewClicked(v)
            }

            20 -> {
                AgreementViewHolder.handleClick(target as AgreementViewHolder, v)
            }

            21 -> {
                RestoreDialogClickHandler.onClick(target as RestoreDialogClickHandler, v)
            }

            22 -> {
                (target as LanvaVoMenuController).onMenuClick(v)
            }

            23 -> {
                val page = target as ReportListActivity
                page.pageContext.loadReportList()
            }

            24 -> {
                (target as ResultPageActivity).onViewClicked(v)
            }

            25 -> {
                val act = target as SettingActivity
                act.onClick(v)
            }

            26 -> {
                val act = target as RateUsDialog
                // Dismisses the dialog whichever of its views was clicked.
                act.dismiss()
            }

            27 -> {
                val act = target as StartPageActivity
                val ctx = act.pageContext
                val prefs = ctx.preferences
                // With no preferences the mode is not reset and no event is dispatched. apply
                // writes in the background, so the dispatch does not wait for the value to reach
                // storage.
                if (prefs != null) {
                    prefs.edit().putInt("SP_KEY_START_PAGE_MODE", 0).apply()
                    ctx.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            28 -> {
                val act = target as VipActivity
                // Always selects VipCardStyleB, whichever view was clicked.
                act.vipViewModel.selectStyle(VipCardStyle.VipCardStyleB)
            }

            else -> {
                (target as GuideOverlay).onClick(v)
            }
        }
    }
}
