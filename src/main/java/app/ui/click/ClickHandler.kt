/*
 * Runs one of many click actions, chosen by the integer kind fixed at construction, against a
 * target of matching type. Each branch casts target to the type it expects, so a mismatched kind
 * and target throws ClassCastException on the first click rather than at construction. Most
 * branches forward to a method or view model on the target. Kinds 4 and 5 coordinate the shoot
 * mode, preset, overlay and bottom bar controllers themselves, so the order of their steps decides
 * what the UI shows. Kind 7 has no branch of its own and also reaches the else branch.
 */
package app.ui.click

import analytics2.Analytics
import android.view.View
import androidx.activity.MultiActionRunnable
import camera.beauty.BeautyPanel
import app.camera.control.ContinuousShootController
import app.camera.topbar.CameraTopSecondAuxHolder
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.RenameDialogHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import app.camera.debug.CameraDebugOverlay
import dialog2.DialogView
import app.jalvevo.JalveVoDialogHolder
import app.camera.exposure.FocusExposureController
import app.dispatch3.FilterPanelController
import ui.cameraflash.LandscapeFlashController
import app.camera.guide.CatalogGuidePage
import album.multiselect.MultiSelectionBar
import app.base.PageNavigator
import executor.factory.ShootOperationExecutor
import app.camera.assistant.TopAssistantPanel
import app.camera.click.AlbumPreviewController
import prompt.CameraPromptHost
import app.camera.recipe2.CameraRecipePage
import camera.savepath.SavePathClickHandler
import startpage.CameraStartPageHolder
import camera.timer.TimerOverlayHolder
import tracking.CameraBeautyTracker
import app.watermark13.WatermarkPromptView

/**
 * Shared [View.OnClickListener]; [kind] selects which click action runs
 * against [target].
 */
class ClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind outside 1 to 28 falls through to the imported-LUT adapter branch.
        when (kind) {
            // The view is passed through exactly as received, including null.
            1 -> AlbumPreviewController.onClick((target as AlbumPreviewController), view)
            2 -> MultiSelectionBar.handleClick((target as MultiSelectionBar), view)
            3 -> {
                val dv = target as DialogView
                // The flag is cleared and the update event sent only when the dialog is visible,
                // so repeated clicks send no extra state updates.
                if (dv.data.visible) {
                    dv.data.visible = false
                    dv.data.context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            4 -> {
                val controller2 = target as ContinuousShootController
                // Both analytics calls run on every click of this kind, before any state changes.
                Analytics.logEvent("拍摄调色_点击进入")
                Analytics.logAction("相机_调色_点击")
                val pageContext = controller2.pageContext
                // The filter panel is disabled and the overlay dismissed first, so neither stays
                // open behind the preset flow that follows.
                pageContext.shootModeController.filterController.disable()
                val shootController = pageContext.shootModeController
                shootController.overlayController.dismiss()
                val shootState = shootController.presetController
                // pendingApply marks settings that are not yet committed. Only then are the timer,
                // speed and number copied into the shared executor model and a MultiActionRunnable
                // with code 9 is handed to its executor.
                if (shootState.pendingApply) {
                    shootState.pendingApply = false
                    val store = ShootOperationExecutor.instance
                    val timer = shootState.timer
                    val speed = shootState.speed
                    val number = shootState.number
                    // The model fields are written before execute is called, so the runnable reads
                    // the new values.
                    val model = store.model
                    model.number = number
                    model.speed = speed
                    model.timer = timer
                    store.executor.execute(MultiActionRunnable(store, 9))
                }
                // applySettings runs whether or not settings were pending.
                shootController.presetController.applySettings()
                val tipController = shootController.tipController
                // The tip is refreshed only when it goes from showing to hidden.
                if (tipController.isShowing) {
                    tipController.isShowing = false
                    tipController.refresh()
                }
                val menuState = pageContext.bottomBarController
                // resetState runs before the index is cleared and the event sent, so listeners see
                // the reset state together with the collapse.
                menuState.resetState()
                // -1 means no panel is expanded; sendBottomParamsEvent publishes the cleared
                // selection and the collapse together.
                menuState.lastRecordedIndex = -1
                menuState.sendBottomParamsEvent()
            }
            5 -> {
                val panel = target as CameraBottomParamsPanel
                val state = panel.state
                // Example: with lastRecordedIndex 2, a click sets it to -1 and applies the
                // settings. With -1 or any other index, it becomes 2 and the picker is marked
                // pending.
                val expandedPanel = state.lastRecordedIndex
                val pageContext = state.pageContext
                // Toggle: panel 2 collapses if it is already expanded; otherwise it becomes the
                // expanded panel and the picker is shown.
                if (expandedPanel == 2) {
                    state.lastRecordedIndex = -1
                    // Collapsing commits the picker settings, matching the commit done on exit in
                    // kind 4.
                    pageContext.shootModeController.presetController.applySettings()
                } else {
                    state.lastRecordedIndex = 2
                    val picker = pageContext.shootModeController.presetController
                    // The overlay event is sent only on a hidden-to-showing change.
                    if (!picker.pendingApply) {
                        picker.pendingApply = true
                        pageContext.shootModeController.sendOverlayEvent()
                    }
                }
                // Both branches close the white balance panel and reset the selected param before
                // notifying.
                pageContext.shootModeController.filterController.disable()
                // The selected param index is cleared on every click, whichever way the toggle
                // went.
                state.lastStepIndex = -1
                state.sendBottomParamsEvent()
                // Sent on every click, so the overlay updates after a collapse as well.
                pageContext.shootModeController.sendOverlayEvent()
            }
            6 -> (target as FocusExposureController).onControlClicked(view)
            8 -> (target as LandscapeFlashController).viewModel.handleAction(CameraModeAction.ClickFlashAction)
            9 -> (target as TopAssistantPanel).state.hide()
            // The argument 9 goes unchanged into the grid action.
            10 -> (target as CameraTopSecondAuxHolder).viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(9))
            11 -> {
                val timerState = (target as TimerOverlayHolder).state
                // The index is set and the timer mode switched before notifyState, so one
                // notification carries both changes.
                timerState.countDownIndex = 1
                TimerShootManager.getInstance().switchTimerMode(1)
                timerState.notifyState()
            }
            12 -> SavePathClickHandler.onClick((target as SavePathClickHandler), view)
            // Does nothing when jumpTask is null.
            13 -> (target as CatalogGuidePage).jumpTask?.accept(7)
            14 -> {
                val fVar = target as BraviNorPanelController
                // The album opens only while a touch is pending and no refresh is pending.
                // Otherwise the click is ignored.
                if (!fVar.refreshPending && fVar.touchPending) {
                    val navigator = PageNavigator.Holder.instance
                    // Each qualifying click creates a new page context from the shared navigator.
                    // The scroll reset is requested before showThisPage, so the page opens with
                    // it.
                    val obj = CameraAlbumPageContext(navigator)
                    obj.needsScrollReset = true
                    obj.showThisPage()
                }
            }
            15 -> (target as CameraRecipePage).saveRecipe()
            16 -> {
                // Throws NullPointerException if the overlay has no model.
                val model = (target as CameraDebugOverlay).model!!
                // Flips a process-wide flag, then refreshes the model so the overlay shows the new
                // value.
                ServiceConfig.followSystem = !ServiceConfig.followSystem
                model.refresh()
            }
            17 -> FilterPanelController.onViewClick((target as FilterPanelController), view)
            // Kinds 18 to 20 throw if Android passes a null view.
            18 -> (target as WatermarkPromptView).onClick(view!!)
            19 -> (target as CameraPromptHost).onPromptClick(view!!)
            20 -> (target as CameraStartPageHolder).onClick(view!!)
            21 -> (target as DslrBottomAreaFragment).dslrViewModel.dispatch(DslrIntent.BottomMenuClick)
            22 -> (target as DslrBottomParamsFragment).viewModel.handleBottomBarAction(DslrParamsIntents.ParamsPanelClick)
            23 -> {
                val beautyPanel = target as BeautyPanel
                beautyPanel.viewModel.handleAction(CameraModeAction.ChangeBeautyAdjustModeAction(0))
                // The tracking call runs after the mode change is dispatched.
                CameraBeautyTracker.instance.clickBeautyCamera("面部")
            }
            // Skipped when viewState is null. The same applies to viewModel in kind 28 and
            // listener in the else branch.
            24 -> (target as JalveVoDialogHolder).viewState?.handleAction(BeautyPresetAction.ResetCameraPanel)
            25 -> (target as ColorPanelController).viewModel.dispatch(DslrIntent.ColorPanelClick)
            26 -> (target as BeautyPalettePanel).viewModel.handleAction(BeautyAction.CancelAction)
            27 -> (target as PortraitFacePanel).viewModel.dispatchCameraAction(CameraAction.FacePanelClick)
            28 -> (target as RenameDialogHolder).viewModel?.handlePresetAction(BraviNorAction.DialogClick)
            else -> (target as BraviNorPanel.ImportedLutAdapter).listener?.onImportClick()
        }
    }
}
