/*
 * Routes a view click to one of many screen components, chosen by an integer action id, so that
 * one listener class can serve many buttons. Each branch casts the stored target to the type its
 * id expects. It then either passes the click to that object's own handler or changes its state
 * directly, usually ending with a notify, refresh or dispatch call. The longest branch, id 0,
 * detaches a server depth task and applies the depth result to the project, either in place on the
 * edit page or by opening a new edit page. Id 22 rebuilds the shared render context before posting
 * an image-load task for the selected album item.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import action.MenuAction
import analytics2.Analytics
import android.text.TextUtils
import android.view.View
import app.beauty.preset.MorphAnimator
import app.camera.assistant.TopAssistantPanel
import camera.awb.AwbPanelHelper
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewFlagResetLambda
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixPageContext
import com.weltetec.depthEditor.app.page.cyriLix.CameraImageLoadTask
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch5.TagDispatchRunnable
import app.camera.guide.CameraGuidePageView
import album.multiselect.MultiSelectionBar
import app.base.PageNavigator
import forbid.ForbidEventOverlay
import geometry.PointMath
import app.camera.portrait.PortraitBottomHolder
import app.camera.presetfilter.CameraCustomPanelController
import app.camera.presetfilter.FilterDataCallback
import app.preview4.PreviewDisplayView
import prompt.CameraPromptHost
import app.edit.ops.DepthOp
import app.camera.beauty.ResolutionHolder
import app.cyrilix.state.SolvoVexTab
import app.camera.savenotice.SaveNoticeController
import app.soundeffect2.SoundEffectSettingPanel
import app.storage.CameraSettings
import app.storage.StorageBase
import app.dispatch2.TaskDispatcher
import util.MainThread
import camera.timer.TimerOverlayHolder
import app.toast.ToastUtils
import camera.fibonacci.CameraModeHost
import util.MessageHelper
import app.state.ViewStateHolder
import java.io.File

// Shared click listener; actionId selects which target type and handler the click goes to.
class DepthAnalysisLoadingClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * Each branch returns right after its work, so only one handler runs per click. The target is
     * cast only inside its branch, so a target paired with the wrong id fails with a
     * ClassCastException only when that id's click happens.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val depthAnalysisLoadingView = target as DepthAnalysisLoadingView
                val state = depthAnalysisLoadingView.state
                // The analytics event is logged before any check, so it is counted even when the
                // edit-page path below returns early.
                Analytics.logEvent("导入编辑_极致模式_切换本地")


                // The listener is detached before the project is touched. Nothing is removed when
                // the state has no task id or the task manager returns no task for it.
                val taskId = state.taskId
                if (taskId != null) {
                    val task = DepthServerTaskManager.findTaskById(taskId)
                    if (task != null) {
                        DepthServerManager.removeListener(task)
                    }
                }

                // This is set before the early return below, so resultApplied is true even when
                // the page context turns out not to be an edit page.
                state.resultApplied = true


                // There are two paths. Opened from an edit page, the current project is updated in
                // place. Opened from the album, the project held by the state gets its depth model
                // updated and a new edit page is opened on it.
                if (!state.startedFromAlbum) {
                    val pageContext = state.pageContext
                    // Only a BaseEditPageContext carries the project model used below. Any other
                    // context ends the click here, after the listener removal and resultApplied
                    // update, but without resetState.
                    if (pageContext !is BaseEditPageContext) {
                        return
                    }
                    val prjFile = pageContext.prjFileModel

                    val pageNavigator = PageNavigator.Holder.instance
                    // The settings panel is read from the global navigator only after the
                    // main-thread assertion passes.
                    MainThread.assertOnMain()
                    val imageFormat = pageNavigator.settingsPanel.saveDepthImgNode
                    val imagePath = prjFile.curUsedImagePath
                    // The depth path is built from the configured save format, the project id and
                    // the current image path, so a different current image gives a different depth
                    // path.
                    val depthImagePath =
                        PointMath.buildDepthPath(imageFormat.format, prjFile.id, imagePath)

                    // TextUtils.equals treats two nulls as equal, so a project with neither path
                    // set also takes the in-place branch.
                    val areEqual = TextUtils.equals(
                        prjFile.curUsedImagePath, prjFile.initFile.path
                    )

                    // While the image is still the initial file, the depth model is rewritten
                    // directly with no undo record. After the image has changed, the same kind of
                    // update goes through an undo/redo recorder.
                    if (areEqual) {
                        val depthModel = prjFile.renderModel.depthModel
                        if (depthModel != null) {
                            depthModel.mode = 0
                            val taskId = state.taskId
                            if (taskId != null) {
                                val unsignedLong = taskId.toInt()
                                depthModel.origDepthServerTaskId = unsignedLong
                                depthModel.depthServerTaskId = unsignedLong
                                // Unlike the recorded branch below, both the original and current
                                // task ids are written here, and the map image is blanked instead
                                // of set to the current image path.
                                depthModel.depthServerMapImage = ""
                            }
                        }


                        // Here the depth path is assigned after the model update; in the recorded
                        // branch it is assigned before.
                        prjFile.depthBitmapPath = depthImagePath
                    } else {
                        // Undo is captured before any project field changes, and redo after all of
                        // them, so commit holds both snapshots. Moving a field change outside this
                        // pair would leave it out of undo and redo.
                        val editDepthObj = DepthOp.DepthRecorder(pageContext.prjFileModel)
                        editDepthObj.captureUndo()
                        // The undo callback is attached to the op before the project changes, and
                        // the redo callback is attached after them.
                        val runnable = TagDispatchRunnable(state, 7)
                        editDepthObj.op.undoCallback = runnable
                        prjFile.depthBitmapPath = depthImagePath
                        prjFile.needUpdateDepthAfterImageChange = false
                        val depthModel = prjFile.renderModel.depthModel
                        if (depthModel != null) {
                            depthModel.mode = 0
                            val taskId = state.taskId
                            if (taskId != null) {
                                val intValueTaskId = taskId.toInt()
                                depthModel.depthServerTaskId = intValueTaskId
                                // Here the map image records the current image path, and the
                                // original task id is left untouched, so undoing can restore the
                                // earlier depth source.
                                depthModel.depthServerMapImage = prjFile.curUsedImagePath
                            }
                        }
                        val mapTask = DepthAnalysisCacheTask(0)
                        editDepthObj.op.redoCallback = mapTask
                        editDepthObj.captureRedo()
                        // Commit comes after captureRedo; committing earlier would record a change
                        // with no redo snapshot.
                        editDepthObj.commit()
                    }
                    // Both branches meet here. The morph animation plays, then the active canvas
                    // gesture focuses on the stored focus point, with a TaskDispatcher built from
                    // the state and project passed along.
                    MorphAnimator.playMorphAnimation(pageContext)
                    pageContext.canvasArea.findActiveGesture().focusOnPoint(
                        state.focusX,
                        state.focusY,
                        TaskDispatcher(5, state, prjFile),
                        true
                    )
                    // The menu the page was on is the mode of its main menu controller.
                    val index = pageContext.serviceManager.toneCurveModule.currentMode
                    val menuHub = pageContext.serviceManager
                    // Mode 9 reapplies a preset instead of switching the tone curve mode. Every
                    // other value is passed back to switchMode, restoring the menu the page was
                    // on.
                    if (index == 9) {

                        val presetPanel = menuHub.presetPanelController

                        // This local shadows the outer pageContext. It is the preset panel's own
                        // context, so the selected id is read from that panel's edit page
                        // controller.
                        val pageContext = presetPanel.pageContext
                        // The preset to reapply is the id the jump-confirm controller holds, as
                        // PreviewNodeListener reads it.
                        val selectedId = pageContext.editPageController.jumpToMainConfirmController.remainingText
                        presetPanel.applyPresetById(selectedId)
                        // presetLoaded is set only after applyPresetById returns.
                        presetPanel.presetLoaded = true
                    } else {
                        val toneCurveModule = menuHub.toneCurveModule
                        toneCurveModule.switchMode(index)
                    }
                } else {
                    val prjFile = state.prjFile
                    // The album path needs state.prjFile. The not-null assertion throws a
                    // NullPointerException if it is absent.
                    val renderModel = prjFile!!.renderModel
                    val depthModel = renderModel.depthModel
                    if (depthModel != null) {
                        depthModel.mode = 0
                        val taskId = state.taskId
                        if (taskId != null) {
                            val unsignedLong = taskId.toInt()
                            depthModel.origDepthServerTaskId = unsignedLong
                            depthModel.depthServerTaskId = unsignedLong
                            depthModel.depthServerMapImage = ""
                        }
                    }
                    // The page manager comes from the loading state's own context, not from the
                    // global navigator used on the edit-page path.
                    val pageNavigator = state.pageContext.pageManager
                    val pageManager2 = pageNavigator
                    val prjFile2 = state.prjFile
                    val focusX = state.focusX
                    val focusY = state.focusY
                    // The new edit page gets the project whose depth model was just updated,
                    // together with the saved focus point.
                    val editPageContext = EditPageContext(pageManager2, prjFile2!!, true, focusX, focusY, false, 0)
                    pageManager2.openPage(editPageContext, false)
                }
                // resetState runs on both paths after their work. It does not run on the early
                // return for a non-edit context.
                state.resetState()
                return
            }

            1 -> {
                // The click goes to the bar's static handler along with the clicked view.
                val multiSelectionBar = target as MultiSelectionBar
                MultiSelectionBar.handleClick(multiSelectionBar, view)
                return
            }

            3 -> {
                val cameraResolutionHolder = target as ResolutionHolder
                val state = cameraResolutionHolder.state
                // Mode and size tier are both reset to 0 before the camera restarts, so the reset
                // is applied in a single pass (as switchMode does for mode 1).
                state.mode = 0
                val sliderController = state.cameraAreaView
                sliderController.selectSizeTier(0)
                state.resetCamera()
                return
            }

            4 -> {
                val viewStateHolder = target as ViewStateHolder
                val viewState = viewStateHolder.state
                // The body runs only when softenIntensity is not already 1 and the camera area is
                // ready. Because softenIntensity is set to 1 below, every later click is a no-op.
                if (viewState.softenIntensity != 1) {
                    val cameraAreaController = viewState.cameraAreaView
                    if (cameraAreaController.ready) {
                        // The ratio value 1102 goes to the video or the image slot, in both state
                        // and settings, depending on the current mode. The other slot keeps its
                        // value.
                        val videoMode = cameraAreaController.videoMode
                        if (videoMode) {
                            viewState.backLightIntensity = 1102
                            CameraSettings.setCameraVideoRatioType(1102)
                        } else {
                            viewState.brightIntensity = 1102
                            CameraSettings.setCameraImageRatioType(1102)
                        }
                        // softenIntensity is updated before changeRatioType, so the ratio change
                        // and the panel event both see the new state.
                        viewState.softenIntensity = 1
                        cameraAreaController.changeRatioType()
                        viewState.state.postPanelEvent()
                    }
                }
                return
            }

            5 -> {
                val topAssistantPanel = target as TopAssistantPanel
                val topAssistantState = topAssistantPanel.state
                // The camera config that limits zebra and focus peaking (the panel dims both rows
                // while it does): the top menu's resolution mode three, on entering which
                // ClickHandler 7 turns both off.
                val cameraFeatureManager = topAssistantState.state.menuState.guideState.frameRateState
                val featureEnabled = cameraFeatureManager.isModeThree()
                // While that config is active, only a toast is shown and nothing is toggled or
                // saved.
                if (featureEnabled) {
                    ToastUtils.show(2131886557)
                } else {
                    // dirty is flipped here; the new value drives the analytics event, the filter
                    // model and the saved preference.
                    topAssistantState.dirty = topAssistantState.dirty.not()
                    val isDirty = topAssistantState.dirty
                    if (isDirty) {
                        // ready is cleared only when turning the feature on; turning it off leaves
                        // ready unchanged.
                        topAssistantState.ready = false
                        Analytics.logEvent("拍摄辅助_峰值对焦_点击打开")
                    } else {
                        Analytics.logEvent("拍摄辅助_峰值对焦_点击关闭")
                    }
                    val pageContext = topAssistantState.state.menuState.pageContext
                    val shootModeController = pageContext.shootModeController
                    val modeHolder = shootModeController.trackingController
                    val mode = modeHolder.currentMode
                    val id = mode.id
                    val isManual = TextUtils.equals(id, "manual")
                    val cameraAreaController = pageContext.cameraAreaController
                    val filterModel = cameraAreaController.filterModel
                    // Focus peaking is on only when the shoot mode id is "manual" and the toggle
                    // is on. For example, with the toggle on in any other mode, the filter keeps
                    // it off while the saved preference below still stores true.
                    filterModel.isUseFocusPeaking = isManual && topAssistantState.dirty
                    val filterModel2 = cameraAreaController.filterModel
                    // Zebra is turned off on every toggle, both in the filter model and in saved
                    // settings, whichever way focus peaking goes.
                    filterModel2.isUseZebra = false
                    cameraAreaController.refresh()
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_zebra", false)
                    val isDirty2 = topAssistantState.dirty
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_focus_peaking", isDirty2)
                    // Observers are notified only after both preferences are saved.
                    topAssistantState.notifyState()
                }
                return
            }

            6 -> {
                val cameraModeHost = target as CameraModeHost
                val cameraModeHostState = cameraModeHost.state
                val toggled = cameraModeHostState.enabled
                // Only the switch to enabled dispatches the pending event. Switching off just
                // notifies.
                cameraModeHostState.enabled = toggled.not()
                val toggled2 = cameraModeHostState.enabled
                if (toggled2) {
                    val cameraPageContext = cameraModeHostState.state.menuState.pageContext
                    val localEvent = cameraModeHostState.pending
                    cameraPageContext.dispatchEvent(localEvent)
                }
                cameraModeHostState.notifyState()
                return
            }

            7 -> {
                val timerOverlayHolder = target as TimerOverlayHolder
                val timerOverlayState = timerOverlayHolder.state
                // The overlay index and the timer manager are both set to 3, so the overlay and
                // the manager show the same countdown.
                timerOverlayState.countDownIndex = 3
                val instance = TimerShootManager.getInstance()
                instance.switchTimerMode(3)
                timerOverlayState.notifyState()
                return
            }

            8 -> {
                val awbPanelHelper = target as AwbPanelHelper
                // The helper's static onClick receives the helper and the view.
                AwbPanelHelper.onClick(awbPanelHelper, view)
                return
            }

            9 -> {
                (target as SoundEffectSettingPanel).onClick(view)
                return
            }

            10 -> {
                val cameraGuidePageView = target as CameraGuidePageView
                val runnable = cameraGuidePageView.backTask
                // A null backTask makes the click a no-op.
                if (runnable != null) {
                    runnable.run()
                }
                return
            }

            11 -> {
                val cameraCustomPanelController = target as CameraCustomPanelController
                // The presenter must be non-null or the assertion throws. The loaded list is
                // delivered through a FilterDataCallback built on that presenter.
                val filterPanelPresenter1 = cameraCustomPanelController.presenter!!
                BraviNorConfig.instance.loadDirect(FilterDataCallback(filterPanelPresenter1, 0) as ResultCallback<List<BraviNorModel?>?>)
                return
            }

            12 -> {
                val overlayToggleHolder = target as ForbidEventOverlay
                // The toggle state must be non-null. Continuous shooting starts before the overlay
                // is disabled.
                val cameraOverlayToggle = overlayToggleHolder.state!!
                val cameraController = cameraOverlayToggle.owner.pageContext.cameraAreaController
                cameraController.startContinuousShoot()
                cameraOverlayToggle.disable()
                return
            }

            13 -> {
                val saveNoticeController = target as SaveNoticeController
                // state must be set as well; the notice is disabled before the settings page
                // opens, and pendingEnter is set before showThisPage.
                val saveNoticeStateHolder = saveNoticeController.saveNoticeState!!
                saveNoticeStateHolder.disable()
                val pageNavigator = PageNavigator.Holder.instance
                // The settings page is built on the global navigator, not on a page context held
                // by the controller.
                val baseCameraSettingPageContext = BaseCameraSettingPageContext(pageNavigator)
                baseCameraSettingPageContext.pendingEnter = true
                baseCameraSettingPageContext.showThisPage()
                Analytics.logEvent("视频保存设置_老用户_前往查看")
                return
            }

            14 -> {
                val cameraPromptHost = target as CameraPromptHost
                cameraPromptHost.onPromptClick(view)
                return
            }

            15 -> {
                // Ids 15 to 19 wrap the click as one fixed action and hand it to the target's view
                // model; none of them reads state here.
                val dslrBottomAreaFragment = target as DslrBottomAreaFragment
                val dslrViewModel = dslrBottomAreaFragment.dslrViewModel
                dslrViewModel.handleAction(AlbumAction.ClickAlbumEntranceAction)
                return
            }

            16 -> {
                val dslrBottomParamsFragment = target as DslrBottomParamsFragment
                val paramsViewModel = dslrBottomParamsFragment.viewModel
                paramsViewModel.handleBottomBarAction(DslrParamsIntents.Reset)
                return
            }

            17 -> {
                val colorPanelController = target as ColorPanelController
                colorPanelController.viewModel.dispatchColorPanelAction(StyleAction.Clicked)
                return
            }

            18 -> {
                val portraitFacePanel = target as PortraitFacePanel
                val viewModel = portraitFacePanel.viewModel
                val feature = CameraFeatureType.FACE
                val action = CameraAction.ChangeTabAction(feature)
                viewModel.dispatchCameraAction(action)
                return
            }

            19 -> {
                val portraitBottomHolder = target as PortraitBottomHolder
                val viewModel = portraitBottomHolder.viewModel
                val event = CameraPanelAction.Clicked
                viewModel.handleExternalAction(event)
                return
            }

            20 -> {
                val newYearPromotionDialog = target as NewYearPromotionDialog
                // Ids 20 and 21 pass the clicked view to the dialog's own onClick.
                newYearPromotionDialog.onClick(view)
                return
            }

            21 -> {
                val promotionDialogController = target as PromotionDialogController
                promotionDialogController.onClick(view)
                return
            }

            22 -> {
                val albumPreviewController = target as AlbumPreviewController
                val albumPreviewState = albumPreviewController.state
                // Nothing happens when there is no state or a dialog is already shown. dialogShown
                // is set to true below, so a second click before it is reset does nothing.
                if (albumPreviewState != null) {
                    val dialogShown = albumPreviewState.dialogShown
                    if (!dialogShown) {
                        val currentFree = albumPreviewState.isCurrentFree()
                        // A non-free current item only triggers applyVipResources, and no page is
                        // opened.
                        if (!currentFree) {
                            albumPreviewState.applyVipResources()
                        } else {
                            // The flags are set and the default event is posted before the media
                            // item is looked up.
                            albumPreviewState.editRequested = true
                            albumPreviewState.dialogShown = true
                            albumPreviewState.postDefaultEvent()
                            val mediaList = albumPreviewState.mediaList
                            val currentIndex = albumPreviewState.currentIndex
                            // currentIndex must be inside mediaList; an index out of range throws
                            // here.
                            val cameraMediaBean = mediaList[currentIndex]
                            val path = cameraMediaBean.path
                            val fileLocation = FileLocation(path, 0)
                            val messageHelper = MessageHelper.isConfigEnabled()
                            // True only for paid media that still needs the effect render when opened.
                            val equalsId2 = !(!messageHelper || cameraMediaBean.isContinuousPhoto()
                                    || cameraMediaBean.getUseNewUserBenefit() || cameraMediaBean.useNoEffectPath()
                                    || (if (cameraMediaBean.getVersionCode() == CameraMediaBeanVersionConstant.VERSION_0)
                                        !cameraMediaBean.isUsePreset() && !cameraMediaBean.isUseSolvoVex()
                                                && cameraMediaBean.getType() == 0
                                    else
                                        (!cameraMediaBean.isVipPhoto() || cameraMediaBean.isVipWhenTake()
                                                || cameraMediaBean.isPremiumVideoCapture())
                                                && cameraMediaBean.getType() == 0))
                            // For example, with the config enabled, a version-0 item of type 0
                            // that uses no preset and no SolvoVex makes the inner test true, so
                            // equalsId2 is false. The reset lambda is passed to the load task, or
                            // is called with false when nothing is loaded.
                            val previewFlagResetLambda = PreviewFlagResetLambda(albumPreviewState)
                            val pageNavigator = PageNavigator.Holder.instance
                            val hasPage = pageNavigator.hasPage(CyriLixPageContext::class.java)
                            // Opening is skipped if a CyriLixPageContext is already on the page
                            // stack.
                            if (!hasPage && fileLocation.path != null) {
                                val path2 = fileLocation.path
                                val file = File(path2)
                                // A missing file skips loading and falls through to the reset call
                                // below.
                                val exp = file.exists()
                                if (exp) {
                                    MainThread.assertOnMain()
                                    val processContext = CyriLixFiles.renderContext
                                    // Any existing render context is torn down first: its overlay
                                    // executor is shut down, the context is stopped, and the
                                    // shared field is cleared. On the main thread, this means the
                                    // check below always creates a fresh context.
                                    if (processContext != null) {
                                        val overlayNode = processContext.overlayNode
                                        val executor = overlayNode.executor
                                        executor.shutdown()
                                        val processContext2 = CyriLixFiles.renderContext!!
                                        processContext2.stop()
                                        CyriLixFiles.renderContext = null
                                    }
                                    MainThread.assertOnMain()
                                    if (CyriLixFiles.renderContext == null) {
                                        // The new context is started before a ConfigLoadTask is
                                        // posted to it, and the same context is then handed to the
                                        // image-load task.
                                        CyriLixFiles.renderContext = CyriLixFiles.ProcessContext()
                                        val initCropNodeResult = CyriLixFiles.renderContext!!
                                        initCropNodeResult.start()
                                        val processContext3 = CyriLixFiles.renderContext!!
                                        val mConfigLoadTask = 3
                                        val configLoadTaskRef = ConfigLoadTask(mConfigLoadTask)
                                        val initCropNodeResult2 = false
                                        processContext3.postTask(0, configLoadTaskRef, initCropNodeResult2)
                                    }
                                    val currentContext = CyriLixFiles.renderContext!!
                                    val cameraImageLoadTaskRef = CameraImageLoadTask(fileLocation, previewFlagResetLambda, currentContext, equalsId2, cameraMediaBean)
                                    // The load task is posted to the main thread rather than run
                                    // inline. The return keeps the fallback reset below from
                                    // running.
                                    MainThread.post(cameraImageLoadTaskRef)
                                    return
                                }
                            }
                            // The fallback runs when a CyriLixPageContext already exists, the path
                            // is null, or the file is missing.
                            previewFlagResetLambda.invoke(false)
                        }
                    }
                }
                return
            }

            23 -> {
                val purchaseView2 = target as PurchaseView2
                // productId is assigned before startPurchase, which is passed
                // getPurchaseProductId(). The page event is sent after the purchase starts.
                purchaseView2.productId = "relens_yearly"
                purchaseView2.startPurchase(purchaseView2.getPurchaseProductId())
                purchaseView2.notifyPageEvent()
                return
            }

            24 -> {
                val vipPurchaseController = target as VipPurchaseController
                val pageNavigator = PageNavigator.Holder.instance
                val webDetailPageContext = WebDetailPageContext(pageNavigator, 0)
                webDetailPageContext.showThisPage()
                return
            }

            25 -> {
                val previewDisplayView = target as PreviewDisplayView
                val readyForPlayback = previewDisplayView.isReady
                // Playback starts only when the view is ready. The listener, if set, is told
                // playback is on only after startPlayback returns.
                if (readyForPlayback) {
                    previewDisplayView.startPlayback()
                    val displayViewListener = previewDisplayView.listener
                    if (displayViewListener != null) {
                        displayViewListener.onPlayStateChanged(true)
                    }
                }
                return
            }

            26 -> {
                val cyriLixBottomFragment = target as CyriLixBottomFragment
                val cyriLixViewModel = cyriLixBottomFragment.viewModel
                val solvoVexTab = SolvoVexTab.EDGE_SOFT
                // The click is wrapped as a user tab click on the EDGE_SOFT tab and handed to the
                // view model's menu handler.
                val solvoVexTabEvent = MenuAction.OnUserClickSolvoVexTab(solvoVexTab)
                cyriLixViewModel.handleMenuAction(solvoVexTabEvent)
                return
            }


            else -> {
                // Every id not matched above lands here, so the target for any such id must be a
                // VideoBitrateController.
                val videoBitrateController = target as VideoBitrateController
                val sharedPreferences = VideoBitrateController.bitrateStore
                val preferences = sharedPreferences
                val key = "SP_KEY_BITRATE_MODE"
                val defValue = 0
                val mode = preferences.getInt(key, defValue)
                // A missing key reads as 0. Mode 1 is written, and the controller notified, only
                // when the stored mode differs, so a repeat click changes nothing.
                if (mode != 1) {
                    val sharedPreferences2 = preferences
                    val key2 = "SP_KEY_BITRATE_MODE"
                    val value = 1
                    sharedPreferences2.putInt(key2, value)
                    sharedPreferences2.apply()
                    videoBitrateController.notifyModeChanged()
                }
                return
            }
        }
    }

}
