/*
 * Routes one View.OnClickListener class to many unrelated screens. Each instance holds a target
 * object and an integer action, and onClick picks a branch by that integer, casts the target to
 * the type the branch expects and calls into it. Most branches forward the view to the target's
 * own handler. The rest change page state and dispatch EVENT_PAGE_STATE_UPD, log analytics events,
 * or open a purchase, web detail or share flow. The action must match the target's type, or the
 * cast throws.
 */
package tallator

import android.view.View
import actions.ActionHolder
import analytics.ThreadUtils
import analytics2.Analytics
import app.dispatch7.TaskRunnable2
import app.editor2.PhotoInfoDialog
import app.purchase3.PurchaseSuccessHandler
import app.mibetro.MibeTroDialog
import app.ixvatec.TuneFilterPage2
import app.dialogs.EnhanceWxLoginDialogPage
import app.enhance.actions.ImageEnhanceActivity2
import app.home.summerfestival.SummerFestivalHomePage
import tracking.PageInfo
import dratetec.DrateTecMenuView
import dratetec.DrateTecPanel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopOverlay
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.renvovo.introduce.BaseEnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity2
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.AppStatusStore
import com.prilaren.aecommon.text.AppUIMediumTextView
import briraria.BriraRiaTutorialController
import util2.FileUtils2
import share.ShareHelper
import enhance.introduce.EnhanceIntroduceActivity2
import dialog.GuideDialogHolder
import editor.overlay.OverlayViewHolder
import files.FileHelper
import editaction.BottomAction
import app.base.PageNavigator
import app.tune.menu.TuneQuickAccessView

/**
 * Shared click listener that dispatches to one of several targets by its action index.
 */
class SwitchClickListener(target: Any, action: Int) : View.OnClickListener {
    /**
     * Held as Any, so each branch casts it to its own expected type.
     */
    val target: Any
    /**
     * Fixed at construction and selects the onClick branch.
     */
    val action: Int
    /**
     * The indices 5, 7 and 24 have no branch either, so they also reach the final branch.
     */
    override fun onClick(v: View) {
        // Any action outside 0 to 28, including negative values, falls to the final branch and is
        // treated as a ElvoLiaIntroduceActivity2.
        when (action) {
            0 -> TallaTorMenu.handleClick(target as TallaTorMenu, v)
            1 -> TuneFilterPage2.handleClick(target as TuneFilterPage2, v)
            2 -> {
                // The state is cast as nullable, so when the menu has no panel the click does
                // nothing.
                val panel =
                    (target as DrateTecMenuView).state as DrateTecPanel?
                // The cancel button reverts the menu's stacked ops and closes it.
                panel?.commitEdit()
            }
            3 -> (target as TuneRenvoVoPage).onClick(v)
            4 -> (target as CyneVelView).onClick(v)
            6 -> {
                val holder = target as GuideDialogHolder
                if (null != holder.presenter) {
                    val tvBtnOk: AppUIMediumTextView = holder.guideBinding.tvBtnOk
                }
            }
            8 -> (target as FilterShopOverlay).onClick(v)
            9 -> {
                val dialog = target as PhotoInfoDialog
                dialog.handleClick(v)
            }
            10 -> {
                val view = target as NewUserTipsLayer
                view.onTipViewClicked(v)
            }
            11 -> {
                val quickAccessView = target as TuneQuickAccessView
                val state = quickAccessView.state
                // The flag is cleared before the event is dispatched, so only the first click
                // while ready triggers an update; later clicks do nothing until ready is set
                // again.
                if (state.ready) {
                    state.ready = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            12 -> {
                // A null holder throws here; a holder without a context simply ignores the click.
                val page = (target as OverlayViewHolder?)!!.context
                if (null != page) {
                    val shareHelper = ShareHelper(page.pageContext.activity)
                    val copyDstPath = FileUtils2.getFilePath("lens/share/ReLens_真实镜头效果.jpg")
                    // An existing copy at the share path is shared at once. Otherwise
                    // TaskRunnable2 runs on a background thread with the page, path and helper, so
                    // the main thread never waits on the copy.
                    if (FileHelper.exists(copyDstPath)) {
                        shareHelper.shareFile(copyDstPath)
                    } else {
                        ThreadUtils.execute(
                            TaskRunnable2(
                                page,
                                7,
                                copyDstPath,
                                shareHelper
                            ), "copyAssetShareImageToFile"
                        )
                    }
                }
            }
            13 -> {
                val controller = target as BriraRiaTutorialController
                val state = controller.state
                // A missing tutorial state makes the click a no-op; otherwise the tutorial is
                // hidden and the page is told to refresh.
                if (null != state) {
                    state.visible = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            14 -> (target as MibeTroDialog).onClick(v)
            // Opens the purchase dialog for the relens_monthly product, whatever view was clicked.
            15 -> (target as PurchaseSuccessHandler).showPurchaseDialog("relens_monthly")
            16 -> (target as EnhanceWxLoginDialogPage).onViewClick(v)
            17 -> (target as ImageEnhanceActivity2).onTopBarClick(v)
            18 -> {
                val pageContext = (target as EnhanceIntroduceActivity2).pageContext!!
                // Switching only happens when the page is not already in state 1, so repeated
                // clicks log and dispatch the video switch only once.
                if (pageContext.pageState != 1) {
                    pageContext.pageState = 1
                    Analytics.logEvent("画质增强_详情页_超清模式_点击")
                    pageContext.dispatchEvent(BaseEnhanceIntroducePageContext.switchVideoEvent)
                }
            }
            19 -> (target as BelleDorPageActivity).handleClick(v)
            20 -> {
                val main = (target as BaseNewHomeActivity).pageContext
                // The home-page icon flag is turned off before the update info loads, so the icon
                // stays hidden after this click.
                AppStatusStore.preferences.edit()
                    .putBoolean("SHOW_ICON_IN_HOME_PAGE", false).apply()
                Analytics.logEvent("首页_更新日志_点击")
                main.updateInfoState.loadUpdateInfo()
            }
            21 -> HomeBottomPanel.onClick(target as HomeBottomPanel, v)
            22 -> {
                val metaEvent = ChristmasPromotionDialog.promotionUpdateEvent
                (target as ChristmasPromotionDialog<*>).onDialogClick(v)
            }
            23 -> {
                val dialog = target as NationalDayPromotionDialog<*>
                dialog.onButtonClick(v)
            }
            25 -> {
                (target as PortraitTipsController).setPageState(4)
            }
            26 -> {
                val page = target as SummerFestivalHomePage
                // The loaded flag is flipped on each click and throws if it is null; the event
                // then makes the page redraw with the new value.
                page.loaded = !page.loaded!!
                page.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            27 -> {
                val holder = target as ActionHolder
                val context = holder.context
                // The web detail page is opened only if the page manager does not already hold
                // one, so repeated clicks do not stack copies.
                if (!context.pageContext.pageManager.hasPage(
                        WebDetailPageContext::class.java
                    )
                ) {
                    WebDetailPageContext(context.pageContext.pageManager, 0).showThisPage()
                }
            }
            28 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks less than or equal to 500 ms after the previous one are ignored.
                // lastTouchTime updates on every click, so a burst at 0, 300 and 700 ms fires only
                // at 0, and a click at 1300 ms fires again.
                if (currentTimeMillis - fragment.lastTouchTime > 500) {
                    fragment.viewModel.handleBottomAction(BottomAction.ExitSecondLevel(false))
                }
                fragment.lastTouchTime = currentTimeMillis
            }
            else -> {
                val activity = target as ElvoLiaIntroduceActivity2
                // Without a page context the click does nothing; with one, it logs the try-now
                // event and opens the purchase page.
                if (null != activity.pageContext) {
                    Analytics.logEvent("独立一键出片_立即尝试_点击")
                    PurchasePageContext(
                        PageNavigator.Holder.instance,
                        PageInfo("独立一键出片")
                    ).showThisPage()
                }
            }
        }
    }

    init {
        // The constructor arguments are copied into the fields that onClick reads.
        this.target = target
        this.action = action
    }
}
