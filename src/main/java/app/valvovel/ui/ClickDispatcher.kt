/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * pairs an owner object with an integer kind, and onClick picks a branch by kind. Each branch
 * casts owner to the type it expects, then either forwards the click or runs a short action
 * itself. The kind and the owner must match: a kind registered with an owner of another type
 * throws ClassCastException when clicked. Any kind not listed, negatives included, falls to the
 * else branch, which expects an EditTutorialShowActivity.
 */
package app.valvovel.ui

import android.view.View
import ads.SettingPageActivity
import analytics.ThreadUtils
import app.base.PageNavigator
import bottombar.BottomBarLayout
import frame.menu.FrameMenuPage
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.tutorialEditShow.EditTutorialShowActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import vallaVan.CountdownController
import app.dialogs.RenvoVoPrivacyPage
import app.entitlement.PayRecordManager
import app.splash.guide.UserInfoProtectionGuideView
import app.util2.ViewUtils
import loginprompt.LoginDialogHolder
import app.elvolia.ElvoLiaPrivacyDialog
import app.edit.opHistory.OpManager2
import app.setting.policy.PolicyDialogHolder
import app.purchase3.PurchaseSuccessHandler
import app.lanvavo.LanvaVoMenuController
import app.restore.RestoreDialogHolder
import app.page.result.ResultPageActivity
import tracking.PageInfo
import app.mibetro.MibeTroDialog

/**
 * One instance is made per registration, and kind is fixed for its lifetime. The same owner can
 * therefore get different behaviour by registering instances with different kinds, as
 * ValvoVelSideBar does with kind 0 on its delete button.
 */
class ClickDispatcher(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val idx = kind
        when (idx) {
            // Kind 0 comes from the mask side bar's delete icon. It flips pendingShow, which
            // bindMaskSideBar reads to show or hide each item's delete icon and to choose the
            // button image. Only when the flip turns pendingShow off is a TuneEditTask with 4
            // posted to run later. The scale event is dispatched on every click.
            0 -> (owner as ValvoVelSideBar).let { bar ->
                val s = bar.state
                // This only ever sets tutorialPending to true and never clears it, so once set it
                // stays set across later clicks.
                if (ValvoVelController.shouldShowGestureTutorial()) {
                    s.tutorialPending = true
                }
                s.pendingShow = !s.pendingShow
                if (!s.pendingShow) {
                    val t = TuneEditTask(s, 4)
                    ThreadUtils.post(t)
                }
                s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            3 -> (owner as UndoRedoView).onButtonClick(view)
            18 -> (owner as BottomBarLayout).let { bar ->
                bar.page?.let { page ->
                    val menu = page as FrameMenuPage
                    // The cast throws ClassCastException if the model's op manager is not an
                    // OpManager2.
                    val ctrl = menu.modelProvider.get().opManager as OpManager2
                    ctrl.revertStack()
                    val nav = PageNavigator.Holder.instance
                    val ctx = nav.findPage(BasePageContext::class.java)
                    if (ctx is BaseEditPageContext) {
                        ctx.dispatchEvent(Event.EventPresets.SCALE)
                    } else if (ctx is BaseResultPageContext) {
                        ctx.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    menu.hide()
                }
            }
            2 -> (owner as PurchaseSuccessHandler).run {
                showPurchaseDialog("relens_dewatermark")
            }
            16 -> (owner as LanvaVoMenuController).onMenuClick(view)
            15 -> LoginDialogHolder.handleClick(owner as LoginDialogHolder, view)
            // The host page type decides what opens. A home context and an edit context follow the
            // same rule and differ only in the PageInfo source label; any other context opens
            // nothing. If the camera benefit is active or the "vip" item is valid, the lifetime
            // page opens with argument 6. Otherwise the regular purchase page opens with the
            // label.
            9 -> (owner as PresetShopManager).let { manager ->
                val pCtx = manager.pageContext
                if (pCtx is BaseNewHomePageContext) {
                    if (NewUserBenefitManager.isCameraBenefitActive() ||
                        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    ) {
                        LifetimePurchasePageContext(PageNavigator.Holder.instance, 6).showThisPage()
                    } else {
                        val src = PageInfo("预设banner海报_功能展示页")
                        PurchasePageContext(PageNavigator.Holder.instance, src).showThisPage()
                    }
                } else if (pCtx is BaseEditPageContext) {
                    if (NewUserBenefitManager.isCameraBenefitActive() ||
                        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    ) {
                        LifetimePurchasePageContext(PageNavigator.Holder.instance, 6).showThisPage()
                    } else {
                        val src = PageInfo("编辑页_预设_功能展示页")
                        PurchasePageContext(PageNavigator.Holder.instance, src).showThisPage()
                    }
                }
            }
            // Acts once per enable. The first click clears enabled and dispatches the scale event;
            // later clicks do nothing until enabled is set back to true.
            21 -> (owner as PolicyDialogHolder).let { holder ->
                val state = holder.state
                if (state.enabled) {
                    state.enabled = false
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            5 -> {
                val page = owner as RenvoVoPrivacyPage
                page.onPrivacyButtonClick(view)
            }
            // Steps the splash pager back one page. On item 0 the click is ignored, so the index
            // never goes below zero. The !! operator throws if binding is null.
            4 -> {
                val page = owner as FirstSplashActivity
                page.let { act ->
                    if (act.binding!!.viewPager.currentItem > 0) {
                        val pager = act.binding!!.viewPager
                        pager.currentItem = pager.currentItem - 1
                    }
                }
            }
            1 -> (owner as MibeTroDialog).onClick(view)
            6 -> (owner as BelleDorPageActivity).let { page ->
                page.handleClick(view)
            }
            12 -> (owner as BasePortfolioActivity).let { activity ->
                activity.pageContext.onActionClick()
            }
            7 -> (owner as HomeBottomPanel).let { panel ->
                HomeBottomPanel.onClick(panel, view)
            }
            14 -> RestoreDialogHolder.onButtonClick(owner as RestoreDialogHolder, view)
            17 -> (owner as ResultPageActivity).let {
                it.onViewClicked(view)
            }
            10 -> (owner as PromotionDialogPresenter<*>).onClick(view)
            // The controller itself is not used. The click only opens the web detail page with
            // argument 1.
            8 -> {
                val pres = owner as CountdownController
                pres.let {
                    WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
                }
            }
            20 -> (owner as SettingActivity).let { act ->
                act.onClick(view)
            }
            11 -> (owner as ElvoLiaPrivacyDialog).let { dlg ->
                dlg.onButtonClick(view)
            }
            // The dollar sign is escaped, so the second argument is the literal text this$0, and
            // the clicked view is passed twice.
            19 -> (owner as SettingPageActivity).let { page ->
                ViewUtils.attachView(page, "this\$0", view, view)
            }
            13 -> (owner as PrivacySettingActivity).let { act ->
                act.handleClick(view)
            }
            22 -> UserInfoProtectionGuideView.handleClick(owner as UserInfoProtectionGuideView, view)
            else -> (owner as EditTutorialShowActivity).let {
                val base = it.pageContext
                base.handleClick()
            }
        }
    }
}
