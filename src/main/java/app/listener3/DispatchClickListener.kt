package app.listener3

import android.view.View

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumActivity
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import kotlinx.coroutines.flow.update
import com.weltetec.depthEditor.app.page.camera.mvi.PresetPanelIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrMenuIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhanceActivity
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter

import app.camera.dslrintro.FilterPreviewPage
import ui.cameraflash.LandscapeFlashController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import analytics2.Analytics
import camera.timer.TimerOverlayHolder
import app.camera.control.ContinuousShootController
import app.camera.overlay.PreviewGestureOverlay
import app.camera.topmore.CameraTopMoreHolder
import app.ui.beauty.ZaltaLinOverlay
import app.camera.guide.CatalogGuidePage
import app.camera.continuous.ContinuousShootGuideView
import app.camera.continuous.GuideOptionCallback
import app.camera.debug.CameraDebugOverlay
import app.dispatch3.FilterPanelController
import prompt.CameraPromptHost
import startpage.CameraStartPageHolder
import camera.beauty.BeautyPanel
import app.dslr.popup.DslrVideoModePopup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import app.branovia.BranoViaView
import app.base.PageNavigator
import app.pagecontrol.FeedbackState
import util.MathUtils
import geometry.GeometryUtils
import dialog2.ConfirmDialogView
import app.watermark13.WatermarkPromptView

/**
 * View.OnClickListener that forwards the click to [target].
 *
 * [type] tells which kind of object [target] is and what the click does on it.
 */
class DispatchClickListener(
    val target: Any?,
    val type: Int,
) : android.view.View.OnClickListener {

    /**
     * The target is cast to the class picked by type, so a mismatched pair throws
     * ClassCastException on click; any type outside 0 to 28 is treated as a DslrCameraPanel.
     */
    override fun onClick(v: android.view.View?) {
        when (type) {
            // Report dialog: clears the text and refreshes the state.
            0 -> {
                val state = target as MelmeMexReport
                state.selectedText = ""
                state.dispatchPageEvent()
            }

            // Hides the feedback panel if shown, then hides the keyboard on the current page's activity.
            1 -> {
                val state = target as FeedbackState
                val isShowing = state.isLoading
                val pageContext = state.pageContext
                // The hide event is sent only when the entry was showing, so isShowing and the
                // panel event stay paired.
                if (isShowing) {
                    state.isLoading = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                // The keyboard is hidden only for album and image-enhance contexts; any other page context
                // gets just the hide step.
                if (pageContext is AlbumPageContext) {
                    FeedbackState.hideKeyboard(pageContext.activity as AlbumActivity)
                } else if (pageContext is ImageEnhancePageContext) {
                    FeedbackState.hideKeyboard(pageContext.activity as ImageEnhanceActivity)
                    // Only the image-enhance page is finished; the album page stays open behind
                    // the feedback.
                    pageContext.finishPage()
                }
            }

            // Confirm dialog: runs the confirm callback and hides the dialog if shown.
            2 -> {
                val dialogState = (target as ConfirmDialogView).data
                // The callback runs before the hide step, even when the dialog is already hidden;
                // a null callback only hides.
                dialogState.onConfirm?.run()
                if (dialogState.visible) {
                    dialogState.visible = false
                    val event = Event.EventPresets.SCALE
                    dialogState.context.dispatchEvent(event)
                }
            }

            // Bottom menu's camera mode button: dismisses the top menu's panels and shows the shoot
            // mode list unless it is shown or held.
            3 -> {
                // The camera bottom menu's state (CameraActivity's menuState).
                val state = target as ContinuousShootController
                val pageContext = state.pageContext
                // The shoot mode list's state: pendingReset shows the list, paused holds it.
                val menuPanel = pageContext.shootModeController.trackingController
                // The panels are dismissed on every click, even when the list is already shown
                // or held.
                pageContext.sensorController.guideState.applyPending()
                // A held list is never shown here, and the pendingReset check keeps the overlay
                // event from firing twice.
                if (!menuPanel.pendingReset && !menuPanel.paused) {
                    menuPanel.pendingReset = true
                    menuPanel.context.sendOverlayEvent()
                }
                // The refresh runs on every path, so the bottom menu is redrawn even when the list
                // did not change.
                state.bottomMenuEvent()
            }

            // Bottom params panel: toggles the params panel open or closed.
            4 -> {
                val panel = target as CameraBottomParamsPanel
                val state = panel.state
                val openedPanel = state.lastRecordedIndex
                val pageContext = state.pageContext
                // 0 means the params panel is open and -1 means none is. Any other value,
                // including another panel's index, opens the params panel.
                if (openedPanel == 0) {
                    state.lastRecordedIndex = -1
                    pageContext.shootModeController.presetController.applySettings()
                } else {
                    state.lastRecordedIndex = 0
                    val picker = pageContext.shootModeController.presetController
                    // Guards against showing a picker that is already shown.
                    if (!picker.pendingApply) {
                        picker.pendingApply = true
                        pageContext.shootModeController.sendOverlayEvent()
                    }
                }
                // These steps run after both branches: the white balance panel is closed and the
                // selection is cleared to -1.
                pageContext.shootModeController.filterController.disable()
                state.lastStepIndex = -1
                state.sendBottomParamsEvent()
                pageContext.shootModeController.sendOverlayEvent()
            }

            5 -> (target as PreviewGestureOverlay).onModeChangeClick(v)

            // Opens the camera setting page.
            6 -> {
                val state = target as CameraTopMoreHolder
                // makes sure the view model exists
                state.viewModel
                CameraSettingPageContext(PageNavigator.Holder.instance).showThisPage()
            }

            // Flash button: selects the mode and reports the click.
            7 -> {
                val controller = target as LandscapeFlashController
                // The mode argument is fixed, so this click always selects the same mode whatever
                // the current one is.
                controller.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(4))
                // The event name is the three literal parts joined in order; changing any part
                // changes the reported key.
                val action = StringBuilder("\u76f8\u673a_\u62cd\u7167_\u95ea\u5149\u706f_").append("\u901a\u7528")
                    .append("_\u70b9\u51fb").toString()
                Analytics.report(action)
            }

            // Timer panel back button: hides the panel.
            9 -> (target as TimerOverlayHolder).state.hide()

            // The beauty intro's use button: selects the beauty mode of the shown intro page and
            // closes the intro; in the switcher order (enabled2) the first two pages are swapped.
            10 -> {
                // Throws if the overlay has no state when clicked.
                val dialogState = (target as ZaltaLinOverlay).state!!
                val isMirrored = dialogState.enabled2
                val host = dialogState.state
                val presets = host.pageContext.sensorController.guideState.presets
                // Mirrored: 0 selects SN and 1 selects CN. Not mirrored: 0 selects CN and 1
                // selects SN. 2 is RL and 3 is FJ in both. Any other index selects nothing.
                if (isMirrored) {
                    val index = dialogState.currentPage
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    presets.selectFjBeauty()
                                }
                            } else {
                                presets.selectRlBeauty()
                            }
                        } else {
                            presets.selectCnBeauty()
                        }
                    } else {
                        presets.selectSnBeauty()
                    }
                } else {
                    val index = dialogState.currentPage
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    presets.selectFjBeauty()
                                }
                            } else {
                                presets.selectRlBeauty()
                            }
                        } else {
                            presets.selectSnBeauty()
                        }
                    } else {
                        presets.selectCnBeauty()
                    }
                }
                // The panel redraw and the close run even when the index matched no mode.
                host.pageContext.sensorController.guideState.postPanelEvent()
                dialogState.disable()
            }

            // The guide catalog's sixth feature row: always 5; nothing happens without a jumpTask.
            12 -> (target as CatalogGuidePage).jumpTask?.accept(5)

            13 -> (target as BraviNorPanelController).disable()

            // Continuous shoot guide: goes to the next page, or closes the guide on the last one.
            14 -> {
                // A null callback makes the click do nothing.
                val callback = (target as ContinuousShootGuideView).callback
                if (callback != null) {
                    val guide = (callback as GuideOptionCallback).guide
                    val currentItem = guide.binding.vpContinuousShootGuide.currentItem
                    // Page index 3 is treated as the last page, so the pager is never moved past
                    // it.
                    if (currentItem == 3) {
                        // With a null viewModel the last-page click does nothing.
                        guide.cameraPresenter?.dispatch(CameraIntent.CloseContinuousShootGuide)
                    } else {
                        guide.binding.vpContinuousShootGuide.currentItem = currentItem + 1
                    }
                }
            }

            // Closes the overlay. Throws if no model is set, unlike the BranoViaView case, which skips.
            15 -> (target as CameraDebugOverlay).model!!.disable()

            16 -> (target as BranoViaView).presenter?.disable()

            17 -> FilterPanelController.onViewClick(target as FilterPanelController, v)

            19 -> (target as WatermarkPromptView).onClick(v!!)

            // These view-taking handlers throw when onClick gets a null view.
            20 -> (target as CameraPromptHost).onPromptClick(v!!)

            21 -> (target as CameraStartPageHolder).onClick(v!!)

            22 -> (target as DslrBottomAreaFragment).dslrViewModel.dispatch(DslrMenuIntent.ClickFilter)

            23 -> {
                val fragment = target as DslrBottomParamsFragment
                // The inputs are constant, so every click sends the same value, clamped to the
                // range 1 to 10.
                val value = MathUtils.clamp(GeometryUtils.normalizeInt(50, 23, 230), 1.0f, 10.0f)
                fragment.viewModel.dispatch(DslrParamsIntents.SetValue(value))
            }

            24 -> (target as BeautyPanel).viewModel.dispatch(PresetPanelIntent.Close)

            25 -> (target as ChristmasPromotionController).onClick(v!!)

            26 -> ((target as DslrVideoModePopup).mviPresenter as? DslrCameraViewModel)?.videoModeActivationState?.update { it.copy(show = false) }

            // Without a reset callback the click does nothing.
            27 -> (target as BeautyPanelAdapter).onResetClick?.invoke()

            28 -> (target as FilterPreviewPage).viewModel.dispatchStyleSettingAction(PreviewAction.PreviewEmptyAction)

            else -> (target as DslrCameraPanel).viewModel.handleAction(AlbumAction.CloseCameraPanelAction)
        }
    }
}
