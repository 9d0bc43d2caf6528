package app.listener

import android.view.View
import album.AlbumActivity2
import analytics2.Analytics
import app.events.WxLoginManager
import app.pelretec.RenameDialogHolder
import app.camera.beauty.ResolutionHolder
import app.camera.control.ContinuousShootController
import app.camera.guide.CameraGuidePageView
import zaltalin.BeautyIntroducePanel
import app.camera.topbar.CameraTopSecondAuxHolder
import forbid.ForbidEventOverlay
import app.camera.preset.BraviNorPanel
import prompt.CameraPromptHost
import app.camera.shootmode.ShootModeList
import app.camera.watermark.WatermarkPreviewPresenter
import app.purchase2.PurchaseDialogState
import app.state.ViewStateHolder
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import camera.ambient.AmbientGuideHolder
import camera.awb.AwbPanelHelper
import camera.tip2.CameraTipHolder
import cameraSettings.AdvancedSettingsClickHandler
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.FocusResetTask
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DefaultSettingHelpHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction
import com.weltetec.depthEditor.app.page.camera.mvi.OverlayAction
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitFaceAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction

// Shared click listener: [id] selects which handler runs on [target].
class ViewClickDispatcher(val target: Any, val id: Int) : View.OnClickListener {
    /**
     * The id is fixed at construction and picks one branch; each branch casts target to its own
     * type, so a mismatched id and target pair throws ClassCastException. Any id outside 0 to 28,
     * negatives included, falls to the else branch.
     */
    override fun onClick(v: View?) {
        when (id) {
            2 -> {
                val activity = target as MelmeMexActivity
                val c = activity.pageContext
                // Logged-in users get the report form reset and shown; the isShown guard keeps a
                // repeat click from wiping a form that is already open. Other users get the report
                // intercept instead, and the analytics event below is logged in both cases.
                if (WxLoginManager.isWeixinBound()) {
                    // The form's fields: reportPending (shown), selectedText (report type), the
                    // attach field (postalCode), addressLine1 (detail), evidence (the picked
                    // image) and phoneNumber (contact), which its watchers fill.
                    val report = c.report
                    if (!report.reportPending) {
                        report.reportPending = true
                        report.selectedText = ""
                        report.postalCode = ""
                        report.dispatchPageEvent()
                        report.addressLine1 = ""
                        report.dispatchPageEvent()
                        report.evidence = ""
                        report.phoneNumber = ""
                        report.dispatchPageEvent()
                    }
                } else c.loginPrompt.show()
                Analytics.logEvent("AI 违规内容举报_点击")
            }
            3 -> {
                (target as AlbumActivity2).pageContext!!.requestStoragePermission()
            }
            4 -> {
                RenameDialogHolder.onViewClick(target as RenameDialogHolder, v)
            }
            5 -> {
                SinglePrjOpMenu.onMenuClick(target as SinglePrjOpMenu, v)
            }
            6 -> {
                val s = target as ContinuousShootController
                // The whole branch is skipped while the camera is busy, so a click during capture
                // does nothing.
                if (!s.isCameraBusy) {
                    val c = s.pageContext

                    // The photo-mode reset runs only when leaving the continuous (self timer)
                    // shoot mode; in any other mode the code goes straight to the preview update.
                    if (c.shootModeController.trackingController.isSelfTimerMode()) {
                        // Restore the photo-mode settings when leaving continuous shooting
                        val filterModel = c.cameraAreaController.filterModel
                        val overlays = c.shootModeController
                        if (overlays.trackingController.hasSavedVelvaNix) {
                            filterModel.isUseVelvaNix = overlays.trackingController.savedVelvaNix
                        }
                        // The first registered mode becomes the shoot mode, so the mode list must
                        // hold at least one entry.
                        val mode = ShootModeList.instance.modes[0] as ShootMode
                        overlays.trackingController.currentMode = mode
                        val hideFocusLock = CameraSettingManager.instance.settingModel.isHideFocusAndExposureLock
                        val area = c.cameraAreaController
                        if (!hideFocusLock) {
                            // Autofocus comes back, and the cached flag is set, only if it was
                            // off.
                            val focusLock = area.eventListener!!
                            if (!focusLock.autoFocusEnabled) {
                                focusLock.autoFocusEnabled = true
                                CameraSettings.cachedFocus = true
                                focusLock.refresh()
                            }
                        }
                        // The bottom params panel: its step closes and its selection clears.
                        val panelState = c.bottomBarController
                        panelState.resetState()
                        panelState.lastRecordedIndex = -1
                        panelState.sendBottomParamsEvent()
                        panelState.sendBottomParamsEvent()
                        // Old camera page: the params panel's pickers are the preset controller's; applying them is its applySettings.
                        overlays.presetController.applySettings()
                        // The top menu's timer goes back to no countdown.
                        val countdown = c.sensorController.cameraState.timerState
                        countdown.countDownIndex = 0
                        countdown.notifyState()
                        // The grid and the level (straighten line) guide are the top second panel's golden-ratio guide.
                        val guide = c.sensorController.cameraState.fibonacciState
                        guide.gridLinesMode = 0
                        if (guide.useStraightenLine) {
                            guide.useStraightenLine = false
                            c.sensorController.cameraState.sendEvent()
                        }
                        overlays.hintController.disable()
                        FocusResetTask(area).run()
                        // The shooting assistant's ready and dirty flags are the zebra and focus
                        // peaking toggles.
                        val assistConfig = c.sensorController.cameraState.assistantState
                        // The filter model takes zebra and peaking from the assistant, so the
                        // refresh pushes values matching those toggles.
                        val zebra = assistConfig.ready
                        val peaking = assistConfig.dirty
                        val model = area.filterModel
                        model.isUseZebra = zebra
                        model.isUseFocusPeaking = peaking
                        area.refresh()
                    }

                    c.cameraAreaController.changeVideoMode(true)
                    val topMenu = c.sensorController
                    // The top menu's panels are dismissed and its second panel's features stopped,
                    // as the photo mode click does.
                    topMenu.guideState.applyPending()
                    topMenu.cameraState.stopAll()

                    // This runs after the preview update and the menu dismissals, and the audio
                    // monitor event is posted only after it.
                    s.bottomMenuEvent()
                    val event = topMenu.audioMonitor.levelState.changeEvent
                    c.dispatchEvent(event)
                }
            }
            7 -> {
                val s = (target as CameraBottomParamsPanel).state
                // focusLocked is set once the save dialog opens, so later clicks do nothing while
                // it stays true.
                if (!s.focusLocked) {
                    val c = s.pageContext
                    val area = c.cameraAreaController
                    if (CameraAreaView2.hasCameraPermission()) {
                        val filterModel = area.filterModel
                        // With no changed camera or post params, captureType other than 1002, the
                        // default ratio and zero zoom, only a toast is shown and the dialog stays
                        // closed (as the preset panel's recipe save checks). A null preview counts
                        // as zero zoom.
                        if (!filterModel.hasAnyCameraParamsChanged() && !filterModel.hasAnyPostParamsChanged()
                            && area.cameraMode != 1002 && area.ratioType == 0
                        ) {
                            val preview = area.cameraController
                            if ((preview?.getCurZoomIntensity() ?: 0.0f) == 0.0f) {
                                ToastUtils.show(2131886792)
                                return
                            }
                        }
                        s.footerLocked = true
                        // The recipe save page; enable starts a new recipe in save mode and shows
                        // the page, as the preset panel's save does.
                        val saveDialog = c.shootModeController.stateController
                        s.focusLocked = true
                        saveDialog.enable()
                    }
                }
            }
            9 -> {
                val s = (target as ResolutionHolder).state
                // 24 goes to both the state and the "camera_video_frame_rate" preference before
                // the camera resets, so the choice outlives the screen.
                s.frameRate = 24
                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_video_frame_rate", 24)
                s.resetCamera()
            }
            10 -> {
                val s = (target as ViewStateHolder).state
                // Once softenIntensity is 5 later clicks skip the branch. Nothing happens while
                // the camera view is not ready.
                if (s.softenIntensity != 5) {
                    val cameraAreaController = s.cameraAreaView
                    if (cameraAreaController.ready) {
                        // Ratio type 1105 is stored as the video ratio in video mode, and as the
                        // image ratio otherwise.
                        if (cameraAreaController.videoMode) {
                            s.backLightIntensity = 1105
                            CameraSettings.setCameraVideoRatioType(1105)
                        } else {
                            s.brightIntensity = 1105
                            CameraSettings.setCameraImageRatioType(1105)
                        }
                        s.softenIntensity = 5
                        cameraAreaController.changeRatioType()
                        ToastUtils.show(2131886558)
                        s.resetCamera()
                    }
                }
            }
            11 -> {
                (target as CameraTopSecondAuxHolder).viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(5))
            }
            12 -> {
                (target as TopAssistView).handleClick(v)
            }
            13 -> {
                AwbPanelHelper.onViewClicked(target as AwbPanelHelper, v)
            }
            14 -> {
                AdvancedSettingsClickHandler.onClick(target as AdvancedSettingsClickHandler, v)
            }
            15 -> {
                val s = target as CameraGuidePageView
                val r2 = s.backCatalogTask
                // backCatalogTask may be null, and then the click does nothing.
                if (r2 != null) {
                    r2.run()
                }
            }
            16 -> {
                (target as BraviNorPanel).state.refresh()
            }
            17 -> {
                WatermarkPreviewPresenter.handleClick(target as WatermarkPreviewPresenter, v)
            }
            18 -> {
                (target as CameraTipHolder).state.unlock()
            }
            // v is asserted non-null, so calling onClick with a null view throws here.
            19 -> {
                (target as CameraPromptHost).onPromptClick(v!!)
            }
            20 -> {
                (target as AmbientGuideHolder).onGuideClick()
            }
            21 -> {
                val s = (target as BeautyIntroducePanel).viewModel
                s.dispatch(CameraAction3.CloseBeautyIntroduceAction)
            }
            22 -> {
                val s = (target as ForbidEventOverlay).viewModel
                val action = OverlayAction.Dismiss
                s.dispatch(action)
            }
            23 -> {
                val s = (target as DslrBeautyPanel).viewModel
                val action = AlbumAction.Open
                s.handleAction(action)
            }
            24 -> {
                val s = (target as DslrCameraPanel).viewModel
                val action = AlbumAction.CloseCameraPanelAction
                s.handleAction(action)
            }
            25 -> {
                (target as DefaultSettingHelpHolder).viewModel!!.handleAction(
                    BeautyAction.ShowDefaultSettingHelpAction
                )
            }
            26 -> {
                val s = (target as PortraitFacePanel).viewModel
                val action = PortraitFaceAction.Reset
                s.dispatch(action)
            }
            27 -> {
                (target as NationalDayPromotionDialog).onClick(v!!)
            }
            28 -> {
                val s = (target as DslrTopAreaFragment).viewModel
                val action = CameraModeAction.ClickRatioAction
                s.handleAction(action)
            }
            else -> {
                val s = target as PurchaseDialogState
                // Media opens only when mediaBean is set; the panel closes without feedback either
                // way.
                if (s.mediaBean != null) {
                    val viewModel = s.viewModel
                    val bean = s.mediaBean!!
                    viewModel.dispatch(CameraAction3.PreviewVipMedia(listOf(bean)))
                }
                s.unsubscribe()
            }
        }
    }
}
