/*
 * Routes a view click to one of many screen objects, chosen by the integer kind given at
 * construction. The same listener class is reused across albums, dialogs, camera panels, purchase
 * views and settings. Each instance holds the object to act on and the branch to run, and onClick
 * casts that object to the type its branch expects. A mismatch between kind and owner type throws
 * a ClassCastException at click time. Most branches either forward to the owner's own click method
 * or hand a fixed action to its view model, and some also change stored preferences and log
 * analytics events.
 */
package app.camera.click

import action.MenuAction
import analytics2.Analytics
import android.view.View
import androidx.activity.UiTaskRunnable
import app.camera.assistant.TopAssistantPanel
import camera.awb.AwbPanelHelper
import app.base.PageNavigator
import camera.beauty.BeautyPanel
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.camera.continuous.StartTaskView
import app.camera.control.ContinuousShootController
import app.camera.debug.CameraDebugOverlay
import app.camera.debug.VectorMath
import dialog2.DialogView
import app.dispatch5.DispatchRunnable
import app.edit.event.BeautyEvent
import app.camera.guide.CoverGuidePage
import camera.fibonacci.CameraModeHost
import album.multiselect.MultiSelectionBar
import app.editor.overlay.ZenteRioHolder
import app.camera.presetfilter.CameraCustomPanelController
import app.camera.presetfilter.PresetResultDispatcher
import prompt.CameraPromptHost
import app.cyrilix.state.SolvoVexTab
import app.camera.savenotice.SaveNoticeController
import app.soundeffect2.SoundEffectSettingPanel
import app.storage.CameraSettings
import app.storage.StorageBase
import camera.tip.TipErrorOverlay
import camera.timer.TimerOverlayHolder
import tracking.CameraBeautyTracker
import tracking.PageInfo
import app.listeners3.WatermarkSettingsView

/**
 * Click listener shared by many views: [kind] selects the action and [owner] is the object it acts on.
 */
class ViewClickHandler(val owner: Any, val kind: Int) : View.OnClickListener {
    /**
     * The view may be null; branches that forward it with !! throw on null, while the others
     * ignore it.
     */
    override fun onClick(view: View?) {
        // Kinds 0 to 28 each pick one owner type, and every other value, negative ones included,
        // falls through to the bitrate reset at the end.
        when (kind) {
            0 -> AlbumPreviewController.onClick(owner as AlbumPreviewController, view)
            1 -> MultiSelectionBar.handleClick(owner as MultiSelectionBar, view)
            // Runs the optional confirm callback first, then hides the data only if it is visible
            // and dispatches the SCALE event. A second click on already hidden data still runs the
            // callback but sends no further event.
            2 -> {
                val dialogView = owner as DialogView
                val data = dialogView.data
                val onConfirm = data.onConfirm
                onConfirm?.run()
                if (data.visible) {
                    data.visible = false
                    val event = Event.EventPresets.SCALE
                    data.context.dispatchEvent(event)
                }
            }
            // Shows the purchase page with a PageInfo that has at most one flag set. If the check
            // below is false, no flag is set. Otherwise the flag depends on the stored new white
            // balance type and whether beauty mode is nonzero. For example, type 0 with beauty
            // mode 0 sets enabled, and a nonzero type with a nonzero beauty mode sets newFlag.
            3 -> {
                val controller = owner as ContinuousShootController
                val sharedPageContext = controller.pageContext
                // The purchase page is flagged by beauty mode and the new white balance type only while a new white balance is being extracted
                val b = sharedPageContext.cameraAreaController.filterModel.getWhiteBalanceModel().whiteBalanceType != 0 && SpHelper.spStore.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)
                if (!b) {
                    val instance = PageNavigator.Holder.instance
                    val pageInfo = PageInfo("相机_拍摄页")
                    PurchasePageContext(instance, pageInfo).showThisPage()
                } else {
                    val beautyMode = sharedPageContext.cameraAreaController.filterModel.getBeautyMode()
                    val beautyModeActive = beautyMode != 0
                    val wbType = SpHelper.spStore.getInt("SP_KEY_NEW_WB_TYPE", 0)
                    if (wbType == 0) {
                        if (beautyModeActive) {
                            val instance = PageNavigator.Holder.instance
                            val pageInfo = PageInfo("相机_拍摄页")
                            pageInfo.visible = true
                            PurchasePageContext(instance, pageInfo).showThisPage()
                        } else {
                            val instance = PageNavigator.Holder.instance
                            val pageInfo = PageInfo("相机_拍摄页")
                            pageInfo.enabled = true
                            PurchasePageContext(instance, pageInfo).showThisPage()
                        }
                    } else {
                        if (beautyModeActive) {
                            val instance = PageNavigator.Holder.instance
                            val pageInfo = PageInfo("相机_拍摄页")
                            pageInfo.newFlag = true
                            PurchasePageContext(instance, pageInfo).showThisPage()
                        } else {
                            val instance = PageNavigator.Holder.instance
                            val pageInfo = PageInfo("相机_拍摄页")
                            pageInfo.premium = true
                            PurchasePageContext(instance, pageInfo).showThisPage()
                        }
                    }
                }
            }
            // Flips the histogram flag, saves the new value under use_histogram, and logs an open
            // or close event that matches the new state.
            4 -> {
                val panel = owner as TopAssistantPanel
                val state = panel.state
                val active = state.active
                state.active = !active
                val active2 = state.active
                val prefs = CameraSettings.getPrefs()
                StorageBase.saveBoolean(prefs, "use_histogram", active2)
                if (state.active) {
                    Analytics.logEvent("直方图_点击打开")
                    Analytics.logAssistEvent("拍摄辅助_直方图_点击打开")
                } else {
                    Analytics.logEvent("直方图_点击关闭")
                    Analytics.logAssistEvent("拍摄辅助_直方图_点击关闭")
                }
                // The guide flag is written before the tip is shown, so the tip appears only on
                // the first toggle ever, whichever direction that toggle goes.
                val key = "SHOW_HISTOGRAM_GUIDE"
                val value = SpHelper.spStore.getBoolean(key, false)
                if (!value) {
                    SpHelper.putValue(true, key)
                    val p = state.state.menuState.pageContext.serviceStates.histogramTipServiceState
                    p.mTitle = 2131886596
                    p.mHint = 2131886598
                    p.mLeftBtn = 2131886597
                    p.mRightBtnClick = UiTaskRunnable(state, 9)
                    p.mLeftBtnClick = DispatchRunnable(state, 6)
                    p.show()
                }
                // Notifies state observers after the flag, the stored value and the optional tip
                // have all been updated.
                state.notifyState()
            }
            // Toggles enabled, and dispatches the pending event only when the toggle turns it on.
            // Turning it off only notifies observers.
            5 -> {
                val host = owner as CameraModeHost
                val state = host.state
                val enabled = state.enabled
                state.enabled = !enabled
                if (state.enabled) {
                    state.state.menuState.pageContext.dispatchEvent(state.pending)
                }
                state.notifyState()
            }
            // Sets the state index and the timer manager's mode to the same value, 2, so the
            // overlay and the shooting timer stay in step before observers are notified.
            6 -> {
                val holder = owner as TimerOverlayHolder
                val state = holder.state
                state.countDownIndex = 2
                val timerShootManager = TimerShootManager.getInstance()
                timerShootManager.switchTimerMode(2)
                // Repeated clicks write the same values again and re-notify observers.
                state.notifyState()
            }
            7 -> AwbPanelHelper.onClick(owner as AwbPanelHelper, view)
            8 -> (owner as SoundEffectSettingPanel).onClick(view)
            // Runs the page's next task if one is set, and does nothing when it is null.
            9 -> {
                val page = owner as CoverGuidePage
                val runnable = page.nextTask
                runnable?.run()
            }
            // Same pattern as above: a null start task makes the click a no-op.
            10 -> {
                val task = (owner as StartTaskView).startTask
                task?.run()
            }
            // Resets the six shared VectorMath values, three to 50.0 and three to 0.5f, then asks
            // the model to refresh. A null model throws before any value is reset.
            11 -> {
                val overlay = owner as CameraDebugOverlay
                val model = overlay.model!!
                VectorMath.temperature = 50.0
                VectorMath.tint = 50.0
                VectorMath.vibrance = 50.0
                VectorMath.redSaturation = 0.5f
                VectorMath.redLightness = 0.5f
                VectorMath.orangeLightness = 0.5f
                model.refresh()
            }
            // Wraps the presenter in a dispatcher with kind 0 and asks the config to load directly
            // into it. A null presenter throws before any loading starts.
            12 -> {
                val controller = owner as CameraCustomPanelController
                val presenter = controller.presenter!!
                val loader = PresetResultDispatcher(presenter, 0)
                BraviNorConfig.instance.loadDirect(loader as ResultCallback<List<BraviNorModel?>?>)
            }
            // Disables the save notice state, and throws if the controller has none.
            13 -> {
                val controller = owner as SaveNoticeController
                val state = controller.saveNoticeState!!
                state.disable()
            }
            14 -> {
                val holder = owner as ZenteRioHolder
                val state = holder.state
                state.unlock()
            }
            15 -> {
                val host = owner as CameraPromptHost
                host.onPromptClick(view!!)
            }
            // Asks the view model to open the album.
            16 -> {
                val fragment = owner as DslrBottomAreaFragment
                val viewModel = fragment.dslrViewModel
                viewModel.handleAction(AlbumAction.OpenAlbumAction)
            }
            // The general palette event is always logged. The video-specific event is logged in
            // addition only while beautyActive is true, and the color picker intent follows in
            // both cases.
            17 -> {
                val fragment = owner as DslrBottomParamsFragment
                Analytics.logAssistEvent("相机_微单模式_调色盘_点击")
                val c = fragment.beautyActive
                if (c) {
                    Analytics.logAssistEvent("相机_微单模式_视频_调色盘_点击")
                }
                val viewModel = fragment.viewModel
                viewModel.handleBottomBarAction(DslrParamsIntents.ColorPickerTap)
            }
            // Switches the beauty adjust mode to 1 and records the click with the tracker.
            18 -> {
                val panel = owner as BeautyPanel
                val viewModel = panel.viewModel
                val action = CameraModeAction.ChangeBeautyAdjustModeAction(1)
                viewModel.handleAction(action)
                val tracker = CameraBeautyTracker.instance
                tracker.clickBeautyCamera("塑形")
            }
            // Sends the close-album action.
            19 -> {
                val controller = owner as ColorPanelController
                val viewModel = controller.viewModel
                viewModel.handleAction(AlbumAction.CloseAlbumAction)
            }
            // Requests an intro view position of 0, and throws if the overlay has no error
            // handler.
            20 -> {
                val overlay = owner as TipErrorOverlay
                val viewModel = overlay.errorHandler!!
                viewModel.handleAction(CameraAction3.UpdateIntroduceViewPositionAction(0))
            }
            // Sends a dismiss action to the palette's view model.
            21 -> {
                val panel = owner as BeautyPalettePanel
                val viewModel = panel.viewModel
                viewModel.handleAction(BeautyAction.DismissAction)
            }
            // Switches the camera feature tab to PRESET.
            22 -> {
                val panel = owner as PortraitFacePanel
                val viewModel = panel.viewModel
                val action = CameraAction.ChangeTabAction(CameraFeatureType.PRESET)
                viewModel.dispatchCameraAction(action)
            }
            23 -> (owner as NewYearPromotionDialog).onViewClick(view!!)
            24 -> (owner as PromotionDialogController).onClick(view!!)
            // Stores the product id on the view before starting the purchase, then notifies the
            // page, so anything reading productId afterwards sees the chosen product.
            25 -> {
                val purchaseView = owner as PurchaseView2
                val productId = "relens_monthly"
                purchaseView.productId = productId
                purchaseView.startPurchase(productId)
                purchaseView.notifyPageEvent()
            }
            // Only records the product id and posts an update; no purchase starts from this click.
            26 -> {
                val controller = owner as VipPurchaseController
                controller.productId = "relens_forever_2"
                controller.postUpdateEvent()
            }
            27 -> (owner as WatermarkSettingsView).handleClick(view!!)
            // Selects the BACKLIGHT tab through a user-click menu action.
            28 -> {
                val fragment = owner as CyriLixBottomFragment
                val viewModel = fragment.viewModel
                val tab = SolvoVexTab.BACKLIGHT
                viewModel.handleMenuAction(MenuAction.OnUserClickSolvoVexTab(tab))
            }
            else -> {
                // Resets the stored bitrate mode to 0. The write, the apply and the change
                // notification happen only when the current mode is nonzero, so clicking while
                // already in mode 0 does nothing.
                val controller = owner as VideoBitrateController
                val bitrateStore = VideoBitrateController.bitrateStore
                val key = "SP_KEY_BITRATE_MODE"
                val defaultMode = 0
                val currentMode = bitrateStore.getInt(key, defaultMode)
                if (currentMode != 0) {
                    val newMode = 0
                    bitrateStore.putInt(key, newMode)
                    bitrateStore.apply()
                    controller.notifyModeChanged()
                }
            }
        }
    }
}
