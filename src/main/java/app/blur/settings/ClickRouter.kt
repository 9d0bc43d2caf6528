/*
 * Routes one View click to a screen, dialog or controller, picking the action by the integer kind
 * fixed at construction and casting target to the type that kind expects. Most kinds pass the
 * clicked view to a handler method on the target. The rest act directly on the target's state
 * object: they change a flag and dispatch EVENT_PAGE_STATE_UPD through its page context, open a
 * page, or launch an intent. Kind and target must be paired when the listener is built, because
 * each branch casts unchecked and a mismatch throws ClassCastException only at click time.
 */
package app.blur.settings


import android.content.Intent
import android.net.Uri
import android.view.View
import analytics2.Analytics
import app.base.PageNavigator
import pribeno.CustomNameDialog
import app.dialogs.EnhanceUploadDialogPage
import app.enhance.actions.ImageEnhanceActivity2
import app.branonia.BranoNiaOverlay
import guide2.GuideController
import app.home.entry.PortraitRetouchEntry
import app.mibetro.MibeTroController
import app.page.wxlogin.WxNotBoundDialog
import app.page.wxlogin2.WxLoginClickHandler
import app.page.result.ResultPageActivity
import app.promo.coupon2.ExpireDialogController
import app.purchase.hesitate.PurchaseHesitatePresenter
import app.lanvavo.LanvaVoMenuController
import app.toast.ToastUtils
import app.util2.ViewUtils
import ads.SettingPageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.permissionGrant.PermissionGrantedActivity
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading.LoadingLayer
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.prilaren.vavcomposition.export.TestExportActivity
import com.tencent.mmkv.MMKV
import whitebalance.WhiteBalanceHolder
import home.ui.JoinQqGroupHolder
import privacy.settings.PrivacySettingClickHandler

class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val layer = target as LoadingLayer
                val state = layer.state
                val mmkvLazy = DepthModeSettings.mmkvLazy
                // Reads the persisted exit counter, with 0 when the key is absent, and writes back
                // one more. The first confirmed cancel stores 1, and a stored 4 becomes 5.
                val exitCount = mmkvLazy.value.getInt("SP_KEY_CLICK_LOADING_EXIT_TIME", 0) + 1
                mmkvLazy.value.encode("SP_KEY_CLICK_LOADING_EXIT_TIME", exitCount)
                // The count is saved before stopping, so it is recorded even if stop throws. The
                // analytics event below is logged only after stop returns.
                state.stop()
                Analytics.logEvent("景深_极致模式_上传中_确认取消")
            }
            // Calls a helper on the overlay type that takes the instance and the view, instead of
            // a method on the instance.
            2 -> BranoNiaOverlay.onClick(target as BranoNiaOverlay, v)
            3 -> {
                val dialog = target as CustomNameDialog
                dialog.onClick(v)
            }
            4 -> (target as GuideController).goBack()
            5 -> {
                val ctrl = target as MibeTroController
                ctrl.onClick(v)
            }
            6 -> (target as WxLoginClickHandler).handleClick(v)
            7 -> (target as EnhanceUploadDialogPage).onViewClick(v)
            8 -> (target as ImageEnhanceActivity2).onTopBarClick(v)
            9 -> {
                val holder = target as WhiteBalanceHolder
                val ctx = holder.state
                // A zero star count blocks the action. The user sees a toast, and neither the
                // enabled flag nor trackStats is touched.
                if (ctx.starCount == 0) {
                    ToastUtils.show(2131889810)
                } else {
                    // The update event fires only on the true-to-false change, so a second click
                    // causes no extra redraw. trackStats still runs on every click with a non-zero
                    // count.
                    if (ctx.enabled) {
                        ctx.enabled = false
                        ctx.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                    ctx.trackStats()
                }
            }
            10 -> {
                // The click only requires the controller; it triggers nothing else.
                target as ExpireDialogController
            }
            11 -> {
                val holder = target as JoinQqGroupHolder
                val ctx = holder.contextHolder
                val page = ctx.pageContext
                val intent = Intent()
                // The intent has a data URI but no explicit component, so the system must find an
                // installed app that handles this URI.
                intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DQQ_GROUP_KEY_PLACEHOLDER")
                // The catch covers both a failed cast of the page's activity and a failed launch,
                // such as when no app matches. Either case shows a toast instead of crashing.
                try {
                    val activity = page.getActivity() as NewHomeActivity
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    ToastUtils.show(2131889791)
                }
                // The pending flag is cleared whether or not the launch succeeded.
                if (ctx.pending) {
                    ctx.pending = false
                    page.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            12 -> {
                (target as NewYearCouponDialog<*>).onViewClicked(v)
            }
            13 -> {
                // The cast result is unused, but the cast still throws if target is another type.
                target as PortraitTipsController
                // Opens the album page through the navigator singleton, then clears showTips and
                // sets openedFromTips on PortraitRetouchEntry.
                AlbumPageContext(PageNavigator.Holder.instance, 8).showThisPage()
                PortraitRetouchEntry.showTips = false
                PortraitRetouchEntry.openedFromTips = true
            }
            14 -> {
                val dialog = target as SpringFestivalCouponDialog<*>
                dialog.onButtonClick(v)
            }
            15 -> {
                val activity = target as LifetimePurchaseActivity
                val page = activity.pageContext
                val nav = page.pageManager
                // Checks the page stack first, so repeated taps open at most one WebDetail page.
                if (!nav.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(nav, 0).showThisPage()
                }
            }
            16 -> (target as ElvoLiaActivity).onViewClicked(v)
            17 -> (target as PermissionGrantedActivity).initViewClickListener(v)
            // Leaves select-all editing mode on the portfolio page. The clicked view is ignored.
            18 -> (target as BasePortfolioActivity).pageContext.selectAllState.exitEditing()
            19 -> {
                val handler = target as PrivacySettingClickHandler
                handler.onClick(v)
            }
            20 -> (target as PurchaseHesitatePresenter).close()
            21 -> WxNotBoundDialog.onClick(target as WxNotBoundDialog, v)
            22 -> (target as LanvaVoMenuController).onMenuClick(v)
            23 -> (target as ResultPageActivity).onViewClicked(v)
            24 -> {
                val dialog = target as SettingPageActivity
                ViewUtils.attachView(dialog, "this\$0", v, v)
            }
            25 -> (target as SettingActivity).onClick(v)
            26 -> {
                // Finishes through the page context, not by calling finish on the activity
                // directly.
                val page = (target as WebDetailActivity).pageContext
                page.finish()
            }
            else -> {
                // Every kind outside 1 to 26, including 0 and negative values, is treated as the
                // export test screen.
                val activity = target as TestExportActivity
                var cb = activity.frameSource
                // cancel runs only when a frame source exists, so a null source makes the click do
                // nothing.
                if (cb != null) cb.cancel()
            }
        }
    }
}
