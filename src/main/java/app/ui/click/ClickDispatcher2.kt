/*
 * Routes taps from many camera and album views through one View.OnClickListener. Each instance
 * holds a target object and an integer kind fixed at construction, and onClick switches on kind,
 * casts target to the matching type, and either forwards the view to that type's own handler or
 * does the work inline. The inline branches mostly change a state object, dispatch an action to a
 * view model or log an analytics event, then send a refresh event. The dispatcher keeps no state
 * between clicks; everything it changes lives on the target.
 */
package app.ui.click

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import analytics2.Analytics
import android.view.View
import app.camera.click.AlbumPreviewController
import app.camera.continuous.ContinuousShootGuideView
import app.camera.continuous.GuideOptionCallback
import app.camera.control.ContinuousShootController
import app.camera.debug.CameraDebugOverlay
import app.camera.exposure.FocusExposureController
import app.camera.guide.CatalogGuidePage
import app.camera.recipe2.CameraRecipePage
import app.dispatch3.FilterPanelController
import app.dslr.popup.DslrVideoModePopup
import app.jalvevo.JalveVoDialogHolder
import app.renvovo.ImageLoadRequest
import app.listener3.ResultConsumer
import app.listeners2.CameraIntroducePage
import app.pagecontrol.FeedbackState
import app.pagecontrol.TaskConsumer
import app.toast.ToastUtils
import app.ui.beauty.ZaltaLinOverlay
import app.watermark13.WatermarkPromptView
import camera.beauty.BeautyPanel
import camera.presetintro.PresetIntroOverlay
import camera.savepath.SavePathClickHandler
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.melmemex.ImageZipUploader
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import pool.Consumer
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEffect
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import dialog2.ConfirmDialogView
import ui.cameraflash.LandscapeFlashController
import app.camera.topbar.CameraTopSecondAuxHolder
import prompt.CameraPromptHost
import camera.timer.TimerOverlayHolder
import startpage.CameraStartPageHolder

/**
 * Shared click listener; [kind] selects which handler runs on [target].
 */
class ClickDispatcher2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * kind picks both the handler and the type target is cast to, so a mismatched pair throws
     * ClassCastException. Any kind outside 1 to 27 falls to the last branch and is cast to
     * JalveVoDialogHolder.
     */
    override fun onClick(view: View?) {
        // Kind 7 has no branch of its own, so, like out-of-range kinds, it reaches the else branch
        // and target must then be a JalveVoDialogHolder.
        when (kind) {
            1 -> AlbumPreviewController.onClick(target as AlbumPreviewController, view)
            2 -> {
                val state = target as FeedbackState
                // The feedback text must be at least 30 characters long: with 29 characters the
                // toast is shown and nothing is sent, and with 30 the submission starts.
                if (state.content.length > 0 && state.content.length >= 30) {
                    // isSubmitting is set on the first accepted tap and this handler never clears
                    // it, so later taps on the same state do nothing.
                    if (!state.isSubmitting) {
                        state.isSubmitting = true
                        Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u68c0\u6d4b\u95ee\u9898\u53cd\u9988_\u63d0\u4ea4")
                        state.isSubmitted = true
                        val pageContext = state.pageContext
                        if (pageContext is AlbumPageContext) {
                            // The !! throws NullPointerException when the album page has no
                            // current item, after both flags have already been set.
                            val absPath = pageContext.currentItem!!.fileLocation.absPath
                            // The response reaches the consumer built from this state, so the
                            // upload result is reported back to the same feedback state.
                            ImageZipUploader.zipImageAndSend(absPath, ResultConsumer(state, 1) as Consumer<IllegalPictureResponse?>)
                        } else if (pageContext is ImageEnhancePageContext) {
                            val imagePath = ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.path
                            ImageZipUploader.zipImageAndSend(imagePath, TaskConsumer(state, 0) as Consumer<IllegalPictureResponse?>)
                        }
                        // Runs for every page context type, so a context that is neither album nor
                        // enhance still gets the refresh event, though no image is uploaded.
                        pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                } else {
                    ToastUtils.show(2131886182)
                }
            }
            3 -> {
                val state = (target as ConfirmDialogView).data
                val onCancel = state.onCancel
                // The cancel callback runs on every tap, even when the dialog is already hidden.
                onCancel?.run()
                // The visible check makes hiding and the refresh event happen once, so a second
                // tap only repeats the cancel callback.
                if (state.visible) {
                    state.visible = false
                    val event = Event.EventPresets.SCALE
                    state.context.dispatchEvent(event)
                }
            }
            4 -> (target as ContinuousShootController).startContinuousShoot()
            5 -> {
                val panel = target as CameraBottomParamsPanel
                val state = panel.state
                val panelMode = state.lastRecordedIndex
                val pageContext = state.pageContext
                // When panelMode is 1, a tap sets it to -1 and closes the picker, saving its values.
                // Any other value sets it to 1.
                if (panelMode == 1) {
                    // Example: with lastRecordedIndex 1, a tap sets -1 and applies the settings;
                    // with 0 or -1, a tap sets 1 and takes the open path.
                    state.lastRecordedIndex = -1
                    pageContext.shootModeController.presetController.applySettings()
                } else {
                    state.lastRecordedIndex = 1
                    val picker = pageContext.shootModeController.presetController
                    // The shown flag is set before the overlay event, so reopening the picker while
                    // it is shown sends nothing a second time.
                    if (!picker.pendingApply) {
                        picker.pendingApply = true
                        // On an open with pendingApply still false, the overlay event is sent
                        // twice: once here and once after the shared steps below.
                        pageContext.shootModeController.sendOverlayEvent()
                    }
                }
                // These steps run on both open and close: the white balance panel is closed, the selected
                // parameter is cleared to -1, and state and views are refreshed.
                pageContext.shootModeController.filterController.disable()
                // Cleared before sendBottomParamsEvent so the bottom params event carries no
                // selected parameter.
                state.lastStepIndex = -1
                state.sendBottomParamsEvent()
                pageContext.shootModeController.sendOverlayEvent()
            }
            6 -> (target as FocusExposureController).onControlClicked(view)
            8 -> {
                (target as LandscapeFlashController).viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(5))
                // The event name is built from three escaped fragments and logged only after the
                // flash action has gone to the view model.
                val action = StringBuilder("\u76f8\u673a_\u62cd\u7167_\u95ea\u5149\u706f_")
                    .append("\u5e38\u4eae").append("_\u70b9\u51fb").toString()
                Analytics.logEvent(action)
            }
            9 -> (target as CameraTopSecondAuxHolder).viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(8))
            10 -> {
                val model = (target as TimerOverlayHolder).state
                // The countdown index and the manager's timer mode are both reset to 0 before
                // notifyState, so observers see both changes in one notification.
                model.countDownIndex = 0
                TimerShootManager.getInstance().switchTimerMode(0)
                model.notifyState()
            }
            // The !! throws NullPointerException when no state is set.
            11 -> (target as ZaltaLinOverlay).state!!.disable()
            12 -> SavePathClickHandler.onClick(target as SavePathClickHandler, view)
            // A null jumpTask makes the tap do nothing.
            13 -> (target as CatalogGuidePage).jumpTask?.accept(6)
            // The preset panel's front button switches the camera (as ClickSwitchCameraAction does
            // for the same button on the newer panel).
            14 -> (target as BraviNorPanelController).overlayState.pageContext.cameraAreaController.switchCamera()
            15 -> {
                val page = target as CameraRecipePage
                if (page.resetAfterSave) {
                    // The recipe id is decremented only when resetAfterSave is set; otherwise the
                    // manager's id is left as it is.
                    CameraRecipeManager.decrementRecipeId()
                }
                // The recipe is cleared before disable runs.
                page.recipe = null
                page.disable()
            }
            16 -> {
                val callback = (target as ContinuousShootGuideView).callback
                // With no callback set the tap does nothing; a callback of any type other than
                // GuideOptionCallback throws ClassCastException.
                if (callback != null) {
                    val vpContinuousShootGuide = (callback as GuideOptionCallback).guide.binding.vpContinuousShootGuide
                    // Steps the guide pager back one page, for example from page 2 to page 1.
                    vpContinuousShootGuide.currentItem = vpContinuousShootGuide.currentItem - 1
                }
            }
            // The !! throws NullPointerException when the overlay has no model.
            17 -> (target as CameraDebugOverlay).model!!.disable()
            18 -> FilterPanelController.onViewClick(target as FilterPanelController, view)
            // The !! throws NullPointerException when the overlay has no state.
            19 -> (target as PresetIntroOverlay).state!!.disable()
            // Kinds 20 to 22 force view non-null, so calling onClick(null) with these kinds throws
            // NullPointerException.
            20 -> (target as WatermarkPromptView).onClick(view!!)
            21 -> (target as CameraPromptHost).onPromptClick(view!!)
            22 -> (target as CameraStartPageHolder).onClick(view!!)
            // Opening the album is left to the view model; this branch only sends OpenAlbumAction.
            23 -> (target as DslrBottomAreaFragment).dslrViewModel.handleAction(AlbumAction.OpenAlbumAction)
            // Reset goes through handleBottomBarAction, not handleAction.
            24 -> (target as DslrBottomParamsFragment).viewModel.handleBottomBarAction(DslrParamsIntents.Reset)
            25 -> {
                val panel = target as BeautyPanel
                // An active panel closes continuous shooting and an inactive one opens it, so the
                // same button toggles between the two (the preset panel's continuous-shoot actions).
                // Active is the menu state's continuous shooting, the state the beauty panel's
                // collector reads beside it (the view model's presetSaveFlow).
                if (panel.viewModel.presetSaveFlow.value.isContinuousShooting) {
                    panel.viewModel.dispatch(CameraAction2.CloseContinuousShootAction)
                } else {
                    panel.viewModel.dispatch(CameraAction2.OpenContinuousShootAction)
                }
            }
            26 -> (target as CameraIntroducePage).viewModel.dispatch(CameraAction2.CloseFilterIntroduceViewAction)
            27 -> {
                val popup = target as DslrVideoModePopup
                // The analytics event is logged before the presenter check, so it is recorded even
                // when no action is dispatched.
                Analytics.logEvent("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u89c6\u9891\u4e0a\u65b0\u5f39\u7a97_\u8fdb\u5165\u5fae\u5355\u6a21\u5f0f")
                (popup.mviPresenter as? BeautyPaletteViewModel)?.onPageAction(CameraPageAction.EnterMirrorlessModeAction)
            }
            else -> (target as JalveVoDialogHolder).viewState?.handleAction(BeautyPresetAction.ResetCameraPanel)
        }
    }
}
