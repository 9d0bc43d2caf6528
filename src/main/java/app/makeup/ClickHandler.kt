/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a target with an integer code, and onClick casts the target to the type that code expects. It
 * then either changes that object's state directly or passes the clicked view on to a handler that
 * belongs to it. Every branch uses an unchecked cast, so a code and target that do not match throw
 * ClassCastException when the click arrives rather than at construction. Branches that change
 * editor state then dispatch EVENT_PAGE_STATE_UPD, directly or through notifyStateUpdated, so the
 * page redraws.
 */
package app.makeup

import analytics2.Analytics
import android.view.View
import banner.BannerAdsPage
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureController
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset.OneClickPresetGuideController
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchaseActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.permissionGrant.PermissionGrantedActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import debug.LensDebugPanel
import dialog.DialogView
import hint.HintView
import editaction.BottomAction
import item.ItemView
import app.base.PageNavigator
import picker.PickerView
import guide2.GuideController
import app.belledor.BelleDorBottomDeleteDialog
import restore.RestoreView
import sheet.SheetView
import app.restore2.RestoreDialogClickHandler
import task.TaskCallback
import tip.TipView
import toolbar.ToolbarView
import about.WebEntryView

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class ClickHandler(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 8, 11 and 24 have no branch of their own, so they reach the else branch like any
        // other unlisted code and need a TaskCallback target.
        when (type) {
            0 -> {
                val state = target as MakeupState
                // Index 0 is the eraser entry, which MakeupMenuPage shows as selected. The guard
                // skips the redraw event when it is already chosen, so repeated taps do nothing.
                if (state.selectedIndex != 0) {
                    state.selectedIndex = 0
                    state.notifyStateUpdated()
                }
            }
            1 -> {
                val apertureState = target as ApertureToolState
                apertureState.breathLight!!
                // Records under this key that the breath-light guide was dismissed, before its
                // animation and view are torn down.
                SpHelper.putValue(true, "SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED")
                val guideState2 = apertureState.breathLight!!
                // The guide stops and hides as a touch on the tool stops it (ApertureTouchListener).
                guideState2.breathAnimator?.cancel()
                // Clearing the field after cancel leaves no stopped animator attached to the
                // state.
                guideState2.breathAnimator = null
                // INVISIBLE keeps the view's layout space, and the ?. chain skips the hide when
                // binding is null.
                apertureState.binding?.rlBreathLight?.visibility = View.INVISIBLE
            }
            2 -> {
                val controller = target as DepthPreviewGestureController
                // Cases 2, 3, 6, 7, 20, 26, 27 and 28 pass the target together with the clicked
                // view to a function called on the target's class rather than on the instance.
                DepthPreviewGestureController.onClick(controller, view)
            }
            3 -> {
                val menuView = target as TopMenuView
                TopMenuView.handleClick(menuView, view)
            }
            4 -> {
                val panel = target as LensDebugPanel
                val renderDebugManager = RenderDebugManager.Holder.INSTANCE
                val lensModel = panel.pageContext.renderModel.lensModel
                // The live lens model is copied on every tap, before the toggle, so the debug
                // manager's copy is current whether copying is being switched on or off.
                renderDebugManager.lensModel.copyValueFrom(lensModel)
                val newState = !renderDebugManager.copyParamsEnabled
                renderDebugManager.copyParamsEnabled = newState
                // The label is rebuilt from the new value, so a tap that enables copying leaves it
                // ending in 是 and one that disables it leaves it ending in 否.
                val stateName = if (newState) "是" else "否"
                panel.binding.btnCopyParams.setText("是否复制当前镜头属性到自定义面板-$stateName")
            }
            5 -> {
                val tipView = target as TipView
                val stateObj = tipView.state
                // No field is changed before the event, so this tap only asks the page to redraw
                // from its current state.
                stateObj.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            6 -> {
                val taskContext = target as SheetView
                SheetView.handleClick(taskContext, view)
            }
            7 -> {
                val taskContext = target as ToolbarView
                ToolbarView.handleClick(taskContext, view)
            }
            9 -> {
                val guideController = target as OneClickPresetGuideController
                val guideState = guideController.state
                // canShowGuide is cleared before the event so that the redraw already sees the
                // guide as dismissed. Afterwards the SP_KEY_ONE_CLICK_PRESET_TRY flag is written
                // false and a preset is applied through the canvas area's oneClickController.
                guideState.canShowGuide = false
                val editPage = guideState.pageContext
                editPage.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                SpHelper.putValue(false, "SP_KEY_ONE_CLICK_PRESET_TRY")
                editPage.canvasArea.oneClickController.applyPreset("", true)
            }
            10 -> {
                val popupController = target as GuideController
                popupController.goForward()
            }
            12 -> {
                val itemView = target as ItemView
                itemView.handleClick(view)
            }
            13 -> {
                target as HintView
            }
            14 -> {
                val pickerView = target as PickerView
                pickerView.handleClick(view)
            }
            15 -> {
                val previewPanel = target as BelleDorBottomDeleteDialog
                previewPanel.onBottomButtonClick(view)
            }
            16 -> {
                target as WebEntryView
                val navigator = PageNavigator.Holder.instance
                // Each tap builds a new WebDetailPageContext on the shared PageNavigator instance
                // and shows it.
                val pageCtx = WebDetailPageContext(navigator, 0)
                pageCtx.showThisPage()
            }
            17 -> {
                val promotion = target as NewYearPromotionDialog<*>
                promotion.onClick(view)
            }
            18 -> {
                val promotion = target as NewYearCouponDialog<*>
                promotion.onViewClicked(view)
            }
            19 -> {
                val promotion = target as SpringFestivalCouponDialog<*>
                promotion.onButtonClick(view)
            }
            20 -> {
                val page = target as BannerAdsPage
                BannerAdsPage.handleClick(page, view)
            }
            21 -> {
                val activity = target as LifetimePurchaseActivity
                val ctx = activity.pageContext
                // Each tap flips couponChosen, so two taps restore the original choice, and the
                // event redraws the page with the new value.
                ctx.couponChosen = !ctx.couponChosen
                ctx.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            22 -> {
                val bottomController = target as ElvoLiaBottomMenuFragment
                val itemCount = bottomController.presetItems.size
                // The size check guards the fixed index 2: with two or fewer preset items the tap
                // does nothing. Otherwise the third item's presetType goes to the view model as a
                // PresetSwitch, so with items [A, B, C, D] it switches to C's presetType.
                if (itemCount > 2) {
                    val viewModel = bottomController.viewModel
                    val item = bottomController.presetItems[2]
                    val menuId = item.presetType
                    val cmd = BottomAction.PresetSwitch(menuId)
                    viewModel.handleBottomAction(cmd)
                }
            }
            23 -> {
                val activity = target as PermissionGrantedActivity
                activity.initViewClickListener(view)
            }
            25 -> {
                val dialogView = target as DialogView
                dialogView.handleClick(view)
            }
            26 -> {
                val activity = target as PurchaseActivity
                PurchaseActivity.handleClick(activity, view)
            }
            27 -> {
                val taskContext = target as RestoreView
                RestoreView.handleClick(taskContext, view)
            }
            28 -> {
                val taskContext = target as RestoreDialogClickHandler
                RestoreDialogClickHandler.onClick(taskContext, view)
            }
            else -> {
                val callback = target as TaskCallback
                callback.handleClick(view)
            }
        }
    }
}
