/*
 * Turns one click into a call on one of many unrelated screen objects, picked by the integer
 * passed in at construction. The listener holds only the target and the action code, and each
 * branch of onClick casts the target to the type that code expects, so the two must be paired when
 * the listener is created. Many branches call the target's own click handler directly. Others flip
 * a flag or an index in the target's state object and then send Event.EventPresets.SCALE through
 * that state's page context. Two branches start a purchase through PayManager.
 */
package app.ixvatec

import android.app.Activity
import android.view.View
import app.base.PageNavigator
import app.clicks.LensModifyMenu
import app.context.DateUtils2
import app.dialogs.EnhanceWxLoginDialogPage
import app.edit.tutorial.LensTapIntroView
import app.editor2.CustomDeviceNameDialog
import app.edit.whiteBalance.WhiteBalanceMenu
import app.entitlement.PayRecordManager
import app.enhance.actions.ImageEnhanceActivity2
import app.belledor.BelleDorOptionDialog
import app.events.PayManager
import app.branonia.BranoNiaOverlay
import app.home.summerfestival.SummerFestivalHomePage
import app.lorvelia.LorveLiaView
import app.offer.ActionHolder
import app.page.export.ExportOptionOverlay
import Mb.PresetIntroOverlay
import app.prjfile.save.ProjectFileManager
import app.jalredor.ContinueEditHolder
import app.viewstate.Tab
import app.page.vipexpire.VipExpirePresenter
import analytics2.Analytics
import editaction.BottomAction
import lens.intro.EditPageLayout
import drabero.DrabeRoView
import tracking.PageInfo
import java.util.Date
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopOverlay
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

/**
 * Shared click listener that routes a click to one of several targets, chosen by [action].
 */
class ClickDispatcher(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The target is cast with no type check, so a code paired with the wrong kind of target throws
     * ClassCastException on the first click. Codes 17, 22, and any value above 28 or below 0 have
     * no branch of their own and fall into the else branch.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> TuneFilterPage2.handleClick(target as TuneFilterPage2, view)
            1 -> (target as TuneRenvoVoPage).onClick(view)
            2 -> (target as WhiteBalanceMenu).onViewClick(view)
            3 -> (target as LensModifyMenu).onClick(view)
            4 -> (target as CyneVelView).onClick(view)
            // This only reaches the view's controller when it is non-null; with no controller the
            // click does nothing.
            5 -> (target as DrabeRoView<*>).controller?.onSelectionChanged()
            6 -> {
                val overlay = target as ExportOptionOverlay
                val tracker = overlay.state
                // The prompt closes before dispatching. Repeat clicks then send no event until
                // the export button shows it again.
                if (tracker.shown) {
                    tracker.shown = false
                    tracker.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            7 -> (target as FilterShopOverlay).onClick(view)
            8 -> {
                val introView = target as LensTapIntroView
                // Clicks from any view other than the binding's root are ignored. The enabled flag
                // is cleared before the event is sent, so only the first root click after it is
                // set sends SCALE.
                if (view === introView.binding.root) {
                    val state = introView.state
                    if (state.enabled) {
                        state.enabled = false
                        state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            9 -> CustomDeviceNameDialog.onClick(target as CustomDeviceNameDialog, view)
            10 -> {
                val holder = target as BranoNiaOverlay.GroupAdapter.GroupViewHolder
                // The !! throws NullPointerException if the overlay has no view model when a row
                // is tapped.
                val session = holder.adapter.overlay.viewModel!!
                val position = holder.adapterPosition
                // Tapping the row that is already selected changes nothing and posts no page
                // event. Tapping another row moves the selection to it and posts once.
                if (position != session.selectedIndex) {
                    session.selectedIndex = position
                    session.postPageEvent()
                }
            }
            11 -> (target as EditPageLayout).javaClass
            12 -> (target as NewUserTipsLayer).onTipViewClicked(view)
            13 -> {
                val overlay = target as PresetIntroOverlay
                val state = overlay.state
                if (state != null) {
                    // This moves to the next preset but clamps at the last one. With 3 presets and
                    // index 1 it becomes 2; a further click gives minOf(2, 3), which stays 2, and
                    // SCALE is still sent.
                    state.index = minOf(state.getPresets().size - 1, state.index + 1)
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            // This calls the view's state directly, without looking at which view was clicked.
            14 -> (target as LorveLiaView).state.deactivate()
            15 -> (target as EnhanceWxLoginDialogPage).onViewClick(view)
            16 -> (target as ImageEnhanceActivity2).onModeViewClick(view)
            18 -> (target as BelleDorOptionDialog).onOptionClick(view)
            19 -> {
                (target as BaseNewHomeActivity).pageContext.javaClass
                Analytics.logEvent("\u9996\u9875_\u5185\u8d2d\u9875_\u8fdb\u5165")
                val pageInfo2 = PageInfo("\u9996\u9875")
                val debug = PageNavigator.isDebug
                // This opens the purchase page through the shared navigator instance, after the
                // analytics event above is logged.
                PurchasePageContext(PageNavigator.Holder.instance, pageInfo2).showThisPage()
            }
            20 -> {
                val activity = target as NewHomeActivity
                activity.pageContext.bannerController.let { holder ->
                    if (!holder.pending) {
                        holder.pending = true
                        holder.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            21 -> {
                val dialog = target as ChristmasPromotionDialog<*>
                ChristmasPromotionDialog.promotionUpdateEvent
                dialog.onDialogClick(view)
            }
            23 -> {
                val presenter = target as VipExpirePresenter
                presenter.javaClass
                // This reads the stored expiry time for the "vip" record and turns it into a count
                // of days from now until that date.
                val expiresTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
                val days = DateUtils2.daysUntilDate(Date(expiresTime))
                val context = presenter.pageContext.activity as Activity
                // The product depends on how many days remain. With 40 days left,
                // "relens_forever_year" is bought; with exactly 35 days, "relens_forever_a" is
                // bought.
                val purchaseListener = if (days > 35) {
                    PayManager.Holder.instance.purchase(context, "relens_forever_year")
                } else {
                    PayManager.Holder.instance.purchase(context, "relens_forever_a")
                }
                // The value returned by purchase is kept on the presenter rather than handled
                // here.
                presenter.listening = purchaseListener
            }
            24 -> (target as NationalDayPromotionDialog<*>).onButtonClick(view)
            25 -> (target as NewYearPromotionDialog<*>).onClick(view)
            // This passes state 3 to the controller whatever view was clicked.
            26 -> (target as PortraitTipsController).setPageState(3)
            27 -> (target as SummerFestivalHomePage).exit()
            28 -> {
                val actionHolder = target as ActionHolder
                val state = actionHolder.state
                // firstYear takes precedence over forever. With firstYear false and forever true,
                // the product is "relens_forever_b"; with both false it is "relens_forever_2";
                // with firstYear true it is "relens_first_year" whatever forever holds.
                val tag = if (!state.forever) "relens_forever_2" else "relens_forever_b"
                val productId = if (state.firstYear) "relens_first_year" else tag
                val purchaseResult = PayManager.Holder.instance.purchase(state.pageContext.activity as Activity, productId)
                // The purchase result is stored on the state before SCALE is sent, so anything
                // that handles the event can already read it.
                state.purchaseResult = purchaseResult
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            else -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // Every action code without its own branch lands here and always asks for a switch
                // to the secondary tab.
                fragment.viewModel.handleBottomAction(
                    BottomAction.CategorySwitch(
                        Tab.SecondaryTab
                    )
                )
            }
        }
    }
}
