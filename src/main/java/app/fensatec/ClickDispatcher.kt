/*
 * Routes clicks for many unrelated screens through one View.OnClickListener: each instance holds a
 * target object and an integer action code, and onClick casts the target to the type that code
 * expects before running that screen's handling. Some cases hand the clicked view to a handler on
 * the target, while others act inline: they flip a state value and dispatch a SCALE event to the
 * page context, open the purchase or settings page, or start a purchase with a chosen SKU. The
 * action code and the target type must agree when the listener is built, because a mismatch throws
 * ClassCastException only at click time.
 */
package app.fensatec

import android.app.Activity
import android.view.View
import app.page.vipexpire.VipExpirePresenter
import app.agreement.AgreementViewHolder
import app.agreement2.RecordNotFoundDialog
import app.base.PageNavigator
import app.dialogs.EnhancePageState
import app.dialogs.EnhanceRestoreTimeDialogPage
import app.edit.tutorial.LensCanAdjustIntroView
import app.editor2.CustomDeviceNameDialog
import app.enhance.actions.ImageEnhanceActivity2
import app.belledor.BelleDorOptionDialog
import app.entitlement.VipChecker
import app.events.PayManager
import app.branonia.BranoNiaOverlay
import app.home.summerfestival.SummerFestivalHomePage
import app.lens.preview.LensPreviewController.PreviewAdapter.PreviewViewHolder
import app.purchase.LabourDayDialog
import app.ui.PageEventToggle
import app.viewclick.ViewClickFilter
import app.viewstate.Tab
import app.wxlogin.WxLoginFailedDialog
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ConfirmDialogOverlay
import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import editor.action.UserAction
import enhance.introduce.EnhanceIntroduceActivity2
import Mb.PresetIntroOverlay
import privacy.RevokePrivacyDialog
import actionholder.ActionHolder
import tracking.PageInfo
import ui.ratedialog.RateDialogViewHolder
import lens.intro.EditPageLayout
import app.zalvavo.VipOverlayController

// Shared click listener; the action index selects which target's click handling runs.
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The branch depends only on the action code fixed at construction. The clicked view matters
     * only to the cases that pass it on or compare it, and several inline cases ignore it
     * entirely.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val layout = target as LensCanAdjustIntroView
                val root = layout.binding.root
                // Only a click on the binding's root has any effect; other views sharing this
                // listener do nothing here.
                if (view == root) {
                    val state = layout.state
                    // The enabled flag makes this one-shot: it is cleared before the event is
                    // dispatched, so a later click on the root dispatches nothing until something
                    // sets it again.
                    if (state.enabled) {
                        state.enabled = false
                        val event = Event.EventPresets.SCALE
                        state.pageContext.dispatchEvent(event)
                    }
                }
            }
            // Codes 2, 3, 18, 23, 25, 27 and 28 call a handler reached through the class name,
            // passing the target and the view. The other delegating codes call a method on the
            // target itself.
            2 -> CustomDeviceNameDialog.onClick(target as CustomDeviceNameDialog, view)
            3 -> BranoNiaOverlay.onClick(target as BranoNiaOverlay, view)
            4 -> {
                val holder = target as PreviewViewHolder
                val state = holder.adapter.controller.previewState
                // When previewState is null the click does nothing.
                state?.deactivate()
            }
            5 -> {
                target as EditPageLayout
            }
            6 -> (target as NewUserTipsLayer).onTipViewClicked(view)
            7 -> {
                val overlay = target as PresetIntroOverlay
                val state = overlay.state
                // A null state skips both the index change and the event.
                if (state != null) {
                    // Steps the index back by one, clamped at zero, and dispatches the event even
                    // when the index did not move. For example, 3 becomes 2, while 0 stays 0 and
                    // the event is still sent.
                    state.index = (state.index - 1).coerceAtLeast(0)
                    val event = Event.EventPresets.SCALE
                    state.pageContext.dispatchEvent(event)
                }
            }
            8 -> {
                val controller = target as VipOverlayController
                // The trigger is asserted non-null, so a click before it is assigned throws
                // NullPointerException.
                val trigger = controller.trigger!!
                val type = trigger.type
                // Maps the trigger type to the group code that PageInfo carries to the purchase
                // page. Types with no entry, such as 9 or 31, fall to the else branch.
                val groupCode = when (type) {
                    0 -> "编辑页_调色_三色环_悬浮banner"
                    1 -> "编辑页_调色_慢快门_悬浮banner"
                    2 -> "编辑页_调色_光晕_悬浮banner"
                    3 -> "编辑页_调色_自定义参数_悬浮banner"
                    4 -> "编辑页_相框_悬浮banner"
                    5 -> "编辑页_高光鲜艳_悬浮banner"
                    6 -> "编辑页_大光圈_悬浮banner"
                    7 -> "编辑页_调色_HDR_悬浮banner"
                    8 -> "编辑页_调色_滤镜_悬浮banner"
                    24 -> "编辑页_调色_滤镜_LUT"
                    28 -> "ENTER_FROM_编辑页_美妆笔_悬浮banner"
                    29 -> "ENTER_FROM_编辑页_美妆_悬浮banner"
                    30 -> "ENTER_FROM_编辑页_美体_悬浮banner"
                    32 -> "编辑页_手动美颜"
                    33 -> "编辑页_肤色"
                    else -> ""
                }
                val groupId = trigger.type
                val pageContext = trigger.pageContext
                var pageInfo = PageInfo(groupCode)
                // For type 29 under an edit-page context, PageInfo is rebuilt with the names from
                // every pair of every makeup argument. The HashSet keeps each name once, even when
                // several arguments share it.
                if (groupId == 29 && pageContext is BaseEditPageContext) {
                    val set = HashSet<String>()
                    val makeupArgMap = pageContext.renderModel.tuneModel.tuneBeautyModel.makeupModel.makeupArgs
                    val iterator = makeupArgMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val value = entry.value
                        val pairMap = value.pairMap
                        val pairIterator = pairMap.entries.iterator()
                        while (pairIterator.hasNext()) {
                            set.add(pairIterator.next().value.name)
                        }
                    }
                    pageInfo = PageInfo(groupCode, set)
                }
                // Type 4 stores the current frame id in pageInfo.group. It is read from the edit
                // page's render model or from the result page's project file, and any other
                // context gets the else value.
                if (trigger.type == 4) {
                    val frameId = if (pageContext is BaseEditPageContext) {
                        pageContext.renderModel.frameModel.frameId
                    } else if (pageContext is BaseResultPageContext) {
                        pageContext.projectFile.renderModel.frameModel.frameId
                    } else ""
                    pageInfo.group = frameId
                }
                // The purchase page opens through the shared navigator instance, not through the
                // trigger's page context.
                val navigator = PageNavigator.Holder.instance
                PurchasePageContext(navigator, pageInfo).showThisPage()
            }
            9 -> {
                // A null state stays null through the nullable cast, and the toggle runs only when
                // a state is present.
                val pageState = (target as EnhanceRestoreTimeDialogPage).state as PageEventToggle?
                if (pageState != null) {
                    (pageState as EnhancePageState).toggle()
                }
            }
            10 -> (target as ImageEnhanceActivity2).onModeViewClick(view)
            11 -> {
                val intro = target as EnhanceIntroduceActivity2
                // pageContext is asserted non-null. Its page manager is passed to
                // BelleDorPageContext together with the argument 0.
                val application = intro.pageContext!!.pageManager
                BelleDorPageContext(application, 0).showThisPage()
            }
            12 -> (target as BelleDorOptionDialog).onOptionClick(view)
            13 -> {
                val homeActivity = target as BaseNewHomeActivity
                // Nothing happens when ViewClickFilter reports a rapid click on the settings icon.
                if (!ViewClickFilter.isRapidClick(homeActivity.binding.ivSetting)) {
                    val activity = homeActivity.pageContext.activity
                    // The transition override is applied to the activity before the settings page
                    // is shown.
                    activity.overridePendingTransition(2130772040, 2130772064)
                    val navigator = PageNavigator.Holder.instance
                    SettingPageContext(navigator).showThisPage()
                }
            }
            14 -> {
                val dialog = target as ChristmasPromotionDialog<*>
                dialog.onDialogClick(view)
            }
            15 -> {
                val presenter = target as VipExpirePresenter
                presenter.dismiss()
            }
            16 -> (target as NationalDayPromotionDialog<*>).onButtonClick(view)
            17 -> (target as NewYearPromotionDialog<*>).onClick(view)
            18 -> RateDialogViewHolder.onRateDialogClick(target as RateDialogViewHolder, view)
            19 -> {
                val page = target as SummerFestivalHomePage
                // While awaitingPurchase is set, no new purchase starts. It is overwritten with
                // purchase()'s return value, so a false result lets the next click try again.
                if (!page.awaitingPurchase) {
                    val activity = page.pageContext.activity as Activity
                    val payManager = PayManager.Holder.instance
                    // SKU precedence runs as follows: a loaded page that needs an upgrade comes
                    // first, then a VIP that expired long ago, then a recently expired one, and
                    // otherwise the default. For example, loaded plus needsUpgrade picks
                    // "relens_forever_b" whatever the VIP status.
                    val skuId = if (page.loaded && page.needsUpgrade) {
                        "relens_forever_b"
                    } else if (VipChecker.isVipExpiredLong()) {
                        "relens_forever_year"
                    } else if (VipChecker.isVipRecentlyExpired()) {
                        "relens_forever_a"
                    } else {
                        "relens_forever_2"
                    }
                    page.awaitingPurchase = payManager.purchase(activity, skuId)
                }
            }
            20 -> {
                val holder = target as ActionHolder
                val state = holder.state
                // Each click inverts active and dispatches SCALE, so two clicks restore the
                // original value but send two events.
                state.active = !state.active
                val event2 = Event.EventPresets.SCALE
                state.pageContext.dispatchEvent(event2)
            }
            21 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // The tab click is reported to the view model as a user action rather than
                // switching tabs here.
                fragment.viewModel.onUserAction(UserAction.OnUserClickTab(Tab.TertiaryTab))
            }
            22 -> {
                val overlay = target as ConfirmDialogOverlay
                val pageContext = overlay.pageContext
                // When pageContext is null the crop action is dropped.
                pageContext?.onUserAction(UserAction.OnUserClickCrop)
            }
            23 -> PersonalizedRecommendationActivity.handleClick(target as PersonalizedRecommendationActivity, view)
            24 -> (target as RevokePrivacyDialog).onClick(view)
            25 -> PurchaseActivity.handleClick(target as PurchaseActivity, view)
            26 -> (target as LabourDayDialog).onViewClicked(view)
            27 -> WxLoginFailedDialog.onClick(target as WxLoginFailedDialog, view)
            // Any code outside 1 to 28, including zero or a negative value, reaches the else
            // branch and casts the target to RecordNotFoundDialog.
            28 -> AgreementViewHolder.handleClick(target as AgreementViewHolder, view)
            else -> RecordNotFoundDialog.handleClick(target as RecordNotFoundDialog, view)
        }
    }
}
