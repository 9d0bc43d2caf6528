/*
 * Routes clicks from many screens through one listener class: each instance pairs a target object
 * with a caseId, and onClick casts the target to the type that caseId expects before calling into
 * it. Most cases hand the clicked view straight to the target's own handler. The rest do small
 * work inline, such as clearing a running flag and dispatching SCALE, cancelling upload tasks, or
 * building and showing a page context. A caseId paired with a target of the wrong type throws
 * ClassCastException at click time. The cases that use v!! throw if the view is null.
 */
package app.clicks

import ralrilio.RalriLioClickHandler
import android.view.View
import analytics2.Analytics
import app.account.close.CloseAccountDialog
import app.actions.ActionHolder
import app.agreement2.RecordNotFoundDialog
import app.banner.BannerController
import app.base.PageNavigator
import app.dialogs.EnhanceWxLoginDialogPage
import app.enhance.actions.ImageEnhanceActivity2
import app.enhance.remote.BelleDorManager
import app.events.WxLoginManager
import app.home.NationalDayCountdown
import app.home.summerfestival.SummerFestivalHomePage
import app.lorvelia.LorveLiaView
import app.page.overlay.BriraRiaDialogController
import app.ui.PageEventToggle
import app.util2.ViewUtils
import purchase.VipManager
import ads.SettingPageActivity
import selneTro.SelneTroLoadingPresenter
import selneTro.SelneTroLoadingView
import editaction.BottomAction
import app.editor2.PhotoInfoDialog
import enhance.introduce.EnhanceIntroduceActivity2
import resultpage.ResultQuitDialogHolder
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopOverlay
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.renvovo.introduce.BaseEnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity2
import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/** Shared click listener; [caseId] selects which handler of [target] receives the click. */
class ClickDispatcher2(val target: Any,
                       val caseId: Int) : View.OnClickListener {

    /**
     * There is a single when over caseId with no fall-through between branches, and the only early
     * exit is the return in case 27.
     */
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val holder = target as RalriLioClickHandler
                // The v!! makes a null view fail here, before the handler is reached; several
                // later cases pass v unchanged instead.
                holder.handleClick(v!!)
            }
            1 -> {
                val overlay = target as CyneVelView
                overlay.onClick(v!!)
            }
            3 -> {
                val overlay = target as FilterShopOverlay
                overlay.onClick(v!!)
            }
            4 -> {
                val dialog = target as PhotoInfoDialog
                dialog.handleClick(v!!)
            }
            5 -> {
                val controller = target as BriraRiaDialogController
                val denoiseAnimator = controller.denoiseAnimator
                // With no animator the click does nothing. The running check means only the first
                // click stops it and dispatches SCALE; later clicks are no-ops.
                denoiseAnimator?.apply {
                    if (this.running) {
                        this.running = false
                        this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            6 -> {
                val layer = target as NewUserTipsLayer
                layer.onTipViewClicked(v!!)
            }
            7 -> {
                val loadingView = target as SelneTroLoadingView
                val toggle = loadingView.owner as PageEventToggle
                val presenter = toggle as SelneTroLoadingPresenter
                // Only an Idle presenter reacts. In any other UploadState the click is ignored, so
                // the tasks and the loading dialog are left as they are.
                if (presenter.state == SelneTroLoadingPresenter.UploadState.Idle) {
                    val bodyState = presenter.pageContext.serviceManager.bodyEditState
                    val requestTask = bodyState.requestTask
                    // Each task is flagged cancelled only if it exists, and either one may be null
                    // on its own.
                    if (requestTask != null) requestTask.isCancel = true
                    val resultTask = bodyState.resultTask
                    if (resultTask != null) resultTask.isCancel = true
                    // The loading dialog is this presenter's view: it closes when the presenter deactivates.
                    bodyState.pageContext.layerManager.selneTroLoadingPresenter.deactivate()
                }
            }
            8 -> {
                val introView = target as LorveLiaView
                val state = introView.state
                // Clicking deactivates the view's state object, and the clicked view itself is not
                // used.
                state.deactivate()
            }
            9 -> {
                val page = target as EnhanceWxLoginDialogPage
                // Unlike most cases, v is passed as it is, so a null view reaches the page's
                // handler without failing here.
                page.onViewClick(v)
            }
            10 -> {
                val activity = target as ImageEnhanceActivity2
                activity.onModeViewClick(v!!)
            }
            11 -> {
                val activity = target as EnhanceIntroduceActivity2
                // The pageContext!! throws if the activity has no page context yet.
                val pageContext = activity.pageContext!!
                // If pageState is already 3, the click is skipped, so repeated taps neither log
                // again nor re-dispatch the mode switch event.
                if (pageContext.pageState != 3) {
                    // The state is set to 3 before the event is logged and dispatched.
                    pageContext.pageState = 3
                    Analytics.logEvent("画质增强_详情页_人像模式_点击")
                    pageContext.dispatchEvent(BaseEnhanceIntroducePageContext.switchVideoEvent)
                }
            }
            12 -> {
                val activity = target as BelleDorPageActivity
                activity.handleClick(v)
            }
            13 -> {
                val activity = target as BaseNewHomeActivity
                val pageContext = activity.pageContext
                val tasks = BelleDorManager.Holder.INSTANCE.copyTasks()
                // open the task page for the type of the newest finished, not yet viewed task
                var latestTimestamp = -1L
                var taskType = BelleDorType.HD_ENHANCE
                // With tasks (complete, unviewed, t=100, HD), (complete, viewed, t=300, MAGIC) and
                // (incomplete, t=400, MAGIC), only the first qualifies, so taskType stays
                // HD_ENHANCE. The strict > keeps the earlier task in list order when two
                // timestamps tie.
                for (task in tasks) {
                    if (task.isComplete() && !task.downloadedViewed && task.timestamp > latestTimestamp) {
                        latestTimestamp = task.timestamp
                        taskType = task.enhanceType
                    }
                }
                // Only MAGIC_ENHANCE maps to mode 1. Every other type maps to 0, including the
                // HD_ENHANCE default used when the list is empty or no task qualifies.
                val magicMode = if (taskType == BelleDorType.MAGIC_ENHANCE) 1 else 0
                val pageManager = pageContext.pageManager
                val taskPageContext = BelleDorPageContext(pageManager, magicMode)
                taskPageContext.showThisPage()
            }
            14 -> {
                val dialog = target as ChristmasPromotionDialog<*>
                dialog.onDialogClick(v!!)
            }
            16 -> {
                val dialog = target as NationalDayPromotionDialog<*>
                dialog.onButtonClick(v!!)
            }
            17 -> {
                val countdown = target as NationalDayCountdown
                val view = v!!
                val binding = countdown.binding!!
                // Clicks on any other view are ignored, and couponState!! is only evaluated once
                // the container itself was hit.
                if (view == binding.clContainer) {
                    val couponState = countdown.couponState!!
                    val homePageContext = couponState.pageContext
                    val popupController = homePageContext.festivalPopupController
                    popupController.ws = true
                    popupController.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    Analytics.logPopupEvent("优惠券_国庆活动_首页弹窗_弹出次数")
                }
            }
            18 -> {
                val controller = target as PortraitTipsController
                // Any click on this listener moves the controller to page state 4, whatever view
                // was clicked.
                controller.setPageState(4)
            }
            19 -> {
                target as SummerFestivalHomePage
                val navigator = PageNavigator.Holder.instance
                // The purchase page is shown through the shared navigator with a fixed PageInfo
                // label, independent of the clicked view.
                val pageInfo = PageInfo("暑期活动页_内购页")
                val purchaseContext = PurchasePageContext(navigator, pageInfo)
                purchaseContext.showThisPage()
            }
            20 -> {
                val holder = target as ActionHolder
                val listener = holder.listener
                // This delegates to the listener the holder carries, and the clicked view is not
                // passed on.
                listener.onAction()
            }
            21 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // Every click issues the same Reset bottom action to the fragment's view model.
                fragment.getViewModel().handleBottomAction(BottomAction.Reset)
            }
            22 -> {
                val activity = target as ElvoLiaIntroduceActivity2
                activity.pageContext?.apply {
                    Analytics.logEvent("独立一键出片_立即尝试_点击")
                    // Privacy consent comes first. Without the stored flag (read as false when
                    // absent), only eventHelper is shown, and the album is not opened.
                    val agreed =
                        SpHelper.prefs.getBoolean("SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE", false)
                    if (!agreed) {
                        this.eventHelper.show()
                    } else {
                        // With consent given, isWeixinBound decides the path: true opens the
                        // album, false activates eventHandler instead.
                        if (WxLoginManager.isWeixinBound()) {
                            Analytics.logEvent("独立一键出片_相册页_进入")
                            // The free-try event is logged only when all three conditions hold.
                            // For example, a non-VIP user with no active camera benefit and
                            // freeTryCount 2 logs it, while freeTryCount 0 skips it. The album
                            // opens either way.
                            if (!NewUserBenefitManager.isCameraBenefitActive()
                                && !VipManager.Holder.instance.isVip("vip")
                                && freeTryCount > 0
                            ) {
                                Analytics.logEvent("独立一键出片_免费试用_立即尝试")
                            }
                            val navigator = PageNavigator.Holder.instance
                            // The album page is created with mode 12 and carries the current
                            // freeTryCount in ElvoLiaPassData before it is opened.
                            val albumContext = AlbumPageContext(navigator, 12)
                            albumContext.elvoLiaState = ElvoLiaPassData(freeTryCount)
                            navigator.openPage(albumContext, false)
                        } else {
                            this.eventHandler.activate()
                        }
                    }
                }
            }
            23 -> {
                val activity = target as PersonalizedRecommendationActivity
                PersonalizedRecommendationActivity.handleClick(activity, v)
            }
            24 -> {
                val activity = target as PurchaseActivity
                PurchaseActivity.handleClick(activity, v!!)
            }
            25 -> {
                val dialog = target as RecordNotFoundDialog
                RecordNotFoundDialog.handleClick(dialog, v)
            }
            26 -> {
                val dialog = target as CloseAccountDialog
                CloseAccountDialog.onClick(dialog, v)
            }
            27 -> {
                val holder = target as ResultQuitDialogHolder
                val state = holder.state
                if (state != null) {
                    // Only a quitting state reacts. The flag is cleared before SCALE is
                    // dispatched, so a second click returns here without dispatching again, and a
                    // null state does nothing.
                    if (!state.quitting) return
                    state.quitting = false
                    state.context.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            28 -> {
                val activity = target as SettingPageActivity
                // The activity and the clicked view are handed to ViewUtils.attachView together
                // with the fixed name string.
                ViewUtils.attachView(activity, "this$0", v!!, v)
            }
            else -> {
                // Every caseId outside 0..28 lands here and must carry a BannerController with a
                // non-null data. Only a visible banner is hidden and re-dispatched.
                val controller = target as BannerController
                // The caseIds 2 and 15 have no branch of their own, so they also arrive here and
                // need a BannerController target.
                val banner = controller.data!!
                if (banner.isActive) {
                    banner.isActive = false
                    banner.page.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
