package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraDialogEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEffect
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import download2.DownloadHelper
import download2.DownloadState
import app.entitlement.PayRecordManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.dslr.render.DslrCameraRenderModel
import resource.ResourceUrlHelper

class DslrCameraViewModel : CameraViewModel() {

    val cameraState = MutableStateFlow(DslrSharedViewState())
    val panelState = MutableStateFlow(DSLRCenterPositionState())
    val cameraListFlow: MutableStateFlow<DSLRCameraIntroduceViewState>
    val actionFlow: MutableStateFlow<DSLRFreeTryViewState>
    val exposureState: MutableStateFlow<DSLRCameraScrollViewState>
    val selectionState: MutableStateFlow<DSLRCameraPanelState>
    val renderParams: DslrCameraRenderModel
    val cameraBeans: ArrayList<DSLRCameraBean>
    val cameraBeanBackup: ArrayList<DSLRCameraBean>
    val introShownMap: HashMap<Int, Boolean>
    var currentCameraId = 0

    override fun handleMainAction(action: CameraDialogEvent) {
        when (action) {
            CameraDialogEvent.DismissEvent -> {
                playIntroAnimation()
                // Dismissing reloads the burst count from preferences, which is 0 when the key is
                // absent.
                cameraState.update {
                    it.copy(
                        burstTotalCount = SpHelper.sp.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0),
                    )
                }
                introState.update { it.copy(isShow = false) }
            }

            CameraDialogEvent.ConfirmEvent -> {
                playIntroAnimation()
                introState.update { it.copy(isShow = false) }
            }

            CameraDialogEvent.CancelEvent -> {}
        }
    }

    /**
     * Handles camera page events: shutter, camera and lens selection, grid and colour panel
     * buttons.
     */
    fun handleCameraAction(action: CameraEvent2) {
        when (action) {
            CameraEvent2.OnUserClickShutter -> {
                selectionState.updateEvent { copy(showCameraPanel = false) }
                setVisible(true)
            }

            is CameraEvent2.OnUserClickCamera -> {
                // Captured before selectStyle so the toast check below compares against the camera
                // selected before this event.
                val lastCameraId = selectionState.value.selectCameraId
                var target: DSLRCameraBean? = null
                for (bean in cameraBeans) {
                    if (bean.cameraId == action.cameraId) {
                        target = bean
                        break
                    }
                }
                target?.let { targetBean ->
                    if (targetBean.isResReady) {
                        currentCameraId = -1
                        // Non-user selections only offer a free try when they come from scrolling;
                        // any other programmatic selection just applies the style.
                        if (!action.byUserClick) {
                            if (action.byScroll) {
                                // The free try is offered only while there are no burst frames,
                                // and it is granted as soon as its dialog is shown.
                                if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(targetBean)) {
                                    actionFlow.updateEvent { copy(cameraBean = targetBean, isShow = true) }
                                    DslrFreeTryManager.grantFreeTry(targetBean)
                                }
                            }
                        } else if (action.cameraId != selectionState.value.selectCameraId
                            && (introShownMap[action.cameraId] != null
                                    || !targetBean.isVipCamera
                                    || hasBurstFrames()
                                    || NewUserBenefitManager.isCameraBenefitActive()
                                    || PayRecordManager.isItemValid("vip"))
                        ) {
                            if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(targetBean)) {
                                actionFlow.updateEvent { copy(cameraBean = targetBean, isShow = true) }
                                DslrFreeTryManager.grantFreeTry(targetBean)
                            }
                        } else {
                            // Re-clicking the selected camera, or a locked VIP camera, opens its intro dialog
                            for (i in cameraBeanBackup.indices) {
                                val bean = cameraBeanBackup[i]
                                if (bean.cameraId == action.cameraId) {
                                    // Marking the intro as shown lets later clicks on this camera,
                                    // from another selection, pass the unlocked check above.
                                    introShownMap[action.cameraId] = true
                                    // The index passed is the position in cameraBeanBackup, not in
                                    // cameraBeans.
                                    cameraListFlow.updateEvent { DSLRCameraIntroduceViewState(i, cameraBeanBackup, true) }
                                    bean.cameraName["zh"]?.let { zhName ->
                                        Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_弹出")
                                        Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_弹出_$zhName")
                                    }
                                    break
                                }
                            }
                        }
                        // Selecting a ready camera always applies its first style, so styleList
                        // must not be empty here.
                        selectStyle(targetBean.styleList[0], targetBean)
                        // The tip is shown only when the camera has several styles and the
                        // selection actually changed.
                        if (targetBean.styleList.size > 1 && lastCameraId != action.cameraId) {
                            val text = App.instance.resources.getString(R.string.dslr_camera_tips_1)
                            showToast(text)
                        }
                        if (action.sendGA) {
                            targetBean.cameraName["zh"]?.let { zhName ->
                                val nameKey = "相机_微单模式_微单相机_" + zhName + "_选中"
                                Analytics.logEvent(nameKey)
                            }
                        }
                        if (action.byScroll) {
                            exposureState.updateEvent { copy(cameraBean = targetBean) }
                        }
                    } else if (!DslrLensCache.lensIdSet.contains(targetBean.cameraId)) {
                        // currentCameraId holds the camera whose resources are being fetched; it
                        // is reset to -1 once a camera with ready resources is selected.
                        currentCameraId = targetBean.cameraId
                        DslrLensCache.lensIdSet.add(targetBean.cameraId)
                        // forceRefresh is a Boolean, so flipping it always yields a state unequal
                        // to the current one and the StateFlow emits even when no other field
                        // changed.
                        val oldRefreshCounter = selectionState.value.forceRefresh
                        selectionState.update { it.copy(forceRefresh = !oldRefreshCounter) }
                        for (style in targetBean.styleList) {
                            for (entry in style.pribeNoMap.entries) {
                                // handleCameraResult runs once per file already on disk. For
                                // example, a style with two cached LUTs and a cached panel
                                // thumbnail reports SUCCESS three times.
                                var exists = DslrLensCache.fileExists(DslrCameraConfig.getLutLocalDir() + entry.value)
                                if (!exists) {
                                    DownloadHelper.getInstance().download(
                                        "",
                                        ResourceUrlHelper.getUrl(DslrCameraConfig.lutAssetDir + entry.value),
                                        DslrCameraConfig.getLutLocalDir() + entry.value,
                                        ResultCallbackListener(entry, this, targetBean, action.byScroll)
                                    )
                                } else {
                                    handleCameraResult(targetBean, DownloadState.SUCCESS, action.byScroll)
                                }
                            }
                            var panelExists = DslrLensCache.fileExists(
                                DslrCameraConfig.getColorPanelLocalDir() + style.colorPanelThumbName
                            )
                            if (!panelExists) {
                                DownloadHelper.getInstance().download(
                                    "",
                                    ResourceUrlHelper.getUrl(DslrCameraConfig.colorPanelAssetDir + style.colorPanelThumbName),
                                    DslrCameraConfig.getColorPanelLocalDir() + style.colorPanelThumbName,
                                    DslrStyleDownloadListener(style, this, targetBean, action.byScroll)
                                )
                            } else {
                                handleCameraResult(targetBean, DownloadState.SUCCESS, action.byScroll)
                            }
                        }
                    }
                }
            }

            CameraEvent2.OnUserClickGrid -> handleAction(AlbumAction.Open)
            CameraEvent2.OnUserClickFlash -> {
                selectionState.updateEvent { copy(showCameraPanel = false) }
                Analytics.logEvent("相机_微单模式_相机板块_调色盘_点击")
                handleBottomBarAction(DslrParamsIntents.OpenColorPanel)
            }

            is CameraEvent2.OnUserClickLens -> {
                // Read before applyLensSelection so the toggle check uses the lens selected before
                // this click.
                val prevLensId = selectionState.value.selectLensId
                // Clicking the lens that is already selected deselects it instead.
                if (prevLensId != action.lensId) {
                    applyLensSelection(action.lensId, null)
                    var lensBean: DSLRLensBean? = null
                    for (lens in DslrLensCache.lensList) {
                        if (lens.lensId == action.lensId) {
                            lensBean = lens
                            break
                        }
                    }
                    lensBean?.let { bean ->
                        val text = App.instance.resources.getString(bean.lensRes)
                        showToast(text)
                    }
                } else {
                    // Deselecting resets the overlay, lens adjustment and star parameters to their
                    // empty defaults; both branches then publish the render model below.
                    selectionState.updateEvent { copy(selectLensId = -1) }
                    renderParams.overlayModel.apply {
                        overlayId = -1L
                        overlayPath = ""
                        blendType = ""
                    }
                    renderParams.lensAdjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                    renderParams.starModel.apply {
                        starImgPath = ""
                        threshold = 0.0f
                        quantity = 0.0f
                        scale = 0.0f
                        angle = 0.0f
                        opacity = 0.0f
                    }
                }
                emitEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }
        }
    }

    override fun handleOverlayAction(action: CameraEffect) {
        when (action) {
            CameraEffect.HideCameraEffect -> {
                effectState.updateEvent { copy(isShow = false) }
                playIntroAnimation()
            }

            CameraEffect.ShowCameraEffect -> effectState.updateEvent { copy(isShow = true) }
        }
    }
}
