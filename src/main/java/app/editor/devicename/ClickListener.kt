/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer code. onClick picks the branch for that code, casts the target to
 * the type that branch expects, and then either forwards the clicked view or changes the target's
 * state directly. The code and the target must match, because a wrong pairing fails the cast with
 * ClassCastException at click time. Codes with no branch of their own, such as 6 and 21, fall into
 * the last branch, which treats the target as a SettingActivity.
 */
package app.editor.devicename

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.anim2.NewYearPurchaseViewHolder
import app.dratetec.tutorial.DrateTecTutorialController
import app.dratetec.tutorial.DrateTecTutorialState
import app.dialogs.CyvoVikDialog
import elrevan.ElreVanDialog
import app.page.result.ResultPageActivity
import app.promocode.PromoCodeClickHandler
import app.purchase.ui.SpringFestivalViewHolder
import app.purchase3.PurchaseSuccessHandler
import app.lanvavo.LanvaVoMenuController
import app.restore.RestoreDialogHolder
import app.toast.ToastUtils
import app.updateinfo.UpdateInfoState
import app.updateinfo.UpdateInfoView
import ads.SettingPageActivity
import app.events.PayManager
import app.camera.presetfilter.FilterListCallback
import app.util2.ViewUtils
import editor.action.UserAction
import editaction.BottomAction
import vallaVan.CountdownController
import lens.intro.CountedState
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlideViewHolder
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.app.page.result.ResultActivity
import com.weltetec.depthEditor.app.page.result.view.settingsBtnTutorialView.SettingsBtnTutorialView
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import branero.BraneRoAction
import branero.BraneRoViewModel
import quickstart.QuickStartTutorialView
import ui.recipe.RecipeData

class ClickListener(target: Any?, type: Int) : View.OnClickListener {
    /**
     * Selects the onClick branch and is fixed for the listener's lifetime.
     */
    private val typeOf: Int
    /**
     * Untyped target that each branch casts, so its runtime class must suit the code in typeOf.
     */
    private val context: Any?

    init {
        typeOf = type
        this.context = target
    }

    override fun onClick(v: View) {
        when (typeOf) {
            // Branches that only forward hand the view to the target's own handler, which decides
            // what was pressed.
            0 -> (context as DeviceNameDialogController).onClick(v)
            1 -> {
                val audioSetting: CountedState = context as CountedState
                // Steps to the next item, clamped to 0..size-1. With 3 items and index 2 the
                // result stays 2. With no items, min gives -1, which max lifts to 0.
                val activityResultHolder: Int = maxOf(0, minOf(audioSetting.items.size - 1, audioSetting.index + 1))
                // Only a real change stores the index and dispatches updateEvent, so a tap at the
                // last item sends nothing.
                if (activityResultHolder != audioSetting.index) {
                    audioSetting.index = activityResultHolder
                    audioSetting.pageContext.dispatchEvent(audioSetting.updateEvent)
                }
            }
            2 -> (context as ElreVanDialog).onClick(v)
            // Uses the panel's static handler, passing it the panel and the clicked view.
            3 -> ProjectEditSettingPanel.handleClick(context as ProjectEditSettingPanel, v)
            4 -> {
                val quickStartTutorialView: QuickStartTutorialView = context as QuickStartTutorialView
                if (v === quickStartTutorialView.binding.btnOk) {
                    quickStartTutorialView.state!!
                } else if (v === quickStartTutorialView.binding.btnQuickStart) {
                    quickStartTutorialView.state!!
                }
            }
            5 -> (context as RecipeData).applyRecipe()
            7 -> {
                // A null state makes the tap do nothing; otherwise the page is told its state
                // changed.
                val tutorialState: DrateTecTutorialState? = (context as DrateTecTutorialController).state
                if (tutorialState != null) {
                    tutorialState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            8 -> {
                context as PurchaseSuccessHandler
                // Opens a web detail page through the shared navigator instance, with 0 as the
                // second argument.
                WebDetailPageContext(PageNavigator.Holder.instance, 0).showThisPage()
            }
            9 -> {
                // Copies a fixed contact address to the clipboard as plain text, then confirms
                // with a short toast. The dialog's own context supplies both the clipboard service
                // and the string.
                val dialog: Dialog = context as CyvoVikDialog
                (dialog.context.getSystemService("clipboard") as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Label", "contact@mail.example"))
                ToastUtils.showShort(dialog.context.getString(2131887595))
            }
            10 -> {
                val countdownController: CountdownController = context as CountdownController
                // listening takes the purchase call's result, so a started purchase blocks
                // repeat taps. With no activity nothing happens, and a later tap can retry.
                if (countdownController.registered && !countdownController.listening) {
                    val activity = countdownController.pageContext.activity as Activity?
                    if (activity != null) {
                        countdownController.listening =
                            PayManager.Holder.instance.purchase(activity, "relens_forever_b")
                    }
                }
            }
            11 -> {
                val presetShopManager: PresetShopManager = context as PresetShopManager
                // Anchor 0 skips loading the category config.
                if (presetShopManager.anchor != 0) {
                    // Loading reports back through a FilterListCallback built from this manager
                    // and code 7.
                    PresetShopCategoryConfig.instance.load(FilterListCallback(presetShopManager, 7))
                }
            }
            12 -> {
                val sideSlideViewHolder: SideSlideViewHolder = context as SideSlideViewHolder
                val sideSlidePresenter: SideSlidePresenter? = sideSlideViewHolder.state
                if (sideSlidePresenter != null) {
                    // Guide state is refreshed before the page update is dispatched, so handlers
                    // of that event see the refreshed values.
                    sideSlidePresenter.refreshGuideState()
                    sideSlidePresenter.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            13 -> (context as PromotionDialogPresenter<*>).onClick(v)
            14 -> {
                val updateInfoView: UpdateInfoView = context as UpdateInfoView
                val updateInfoState: UpdateInfoState = updateInfoView.state
                // Clears the flag and notifies only once. Later taps do nothing until loading
                // is set again.
                if (updateInfoState.loading) {
                    updateInfoState.loading = false
                    updateInfoState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            15 -> {
                val lifetimePurchaseActivity: LifetimePurchaseActivity = context as LifetimePurchaseActivity
                // The page is finished first, and a state update is still dispatched on the same
                // page context afterwards.
                lifetimePurchaseActivity.pageContext.finish()
                lifetimePurchaseActivity.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            16 -> {
                val elvoLiaBottomMenuFragment: ElvoLiaBottomMenuFragment = context as ElvoLiaBottomMenuFragment
                // Needs at least two presets. A tap switches to the second item's preset type;
                // with one preset or none it is ignored.
                if (elvoLiaBottomMenuFragment.presetItems.size > 1) {
                    elvoLiaBottomMenuFragment.viewModel.handleBottomAction(
                        BottomAction.PresetSwitch(elvoLiaBottomMenuFragment.presetItems[1].presetType)
                    )
                }
            }
            // Forwards an export-overlay action carrying true to the overlay's view model.
            17 -> (context as ElvoLiaOverlayFragment).viewModel.onUserAction(
                UserAction.OnUserClickExportOverlay(true)
            )
            18 -> {
                val basePortfolioActivity: BasePortfolioActivity = context as BasePortfolioActivity
                val pageContext: PortfolioPageContext = basePortfolioActivity.pageContext
                // Switching only happens when not already in mode 1. It hides the album popup,
                // updates the purchase hint, then refreshes the page, as the local album tab does.
                if (pageContext.viewMode != 1) {
                    pageContext.viewMode = 1
                    pageContext.albumPopState.hide()
                    pageContext.updatePurchaseHint()
                    pageContext.refreshPage()
                }
            }
            19 -> (context as PrivacySettingActivity).handleClick(v)
            20 -> (context as NewYearPurchaseViewHolder).onClick(v)
            // The target is cast as nullable and passed to the static handler together with the
            // view.
            22 -> RestoreDialogHolder.onButtonClick((context as RestoreDialogHolder?), v)
            23 -> (context as SpringFestivalViewHolder).onViewClicked(v)
            24 -> (context as LanvaVoMenuController).onMenuClick(v)
            25 -> (context as ResultPageActivity).onViewClicked(v)
            26 -> (context as ResultActivity).onViewClicked(v)
            27 -> {
                val settingsBtnTutorialView: SettingsBtnTutorialView = context as SettingsBtnTutorialView
                if (settingsBtnTutorialView.state == null) {
                    throw NullPointerException()
                }
            }
            28 -> ViewUtils.attachView(context as SettingPageActivity, "this$0", v, v)
            else -> (context as SettingActivity).onClick(v)
        }
    }
}
