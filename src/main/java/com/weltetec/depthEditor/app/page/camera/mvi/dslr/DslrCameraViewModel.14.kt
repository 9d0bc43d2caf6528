package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.PointF
import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import app.base.PageNavigator
import app.dslr.render.DslrCameraRenderModel
import app.surface.SurfaceRenderer
import app.toast.ToastUtils
import app.util.image.ImageSizes
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraCommonViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraControlEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import util2.KeyValueStore

class DslrCameraViewModel(application: NewCameraActivity) : CameraViewModel(application) {

    val cameraState = MutableStateFlow(DslrSharedViewState())

    val panelState = MutableStateFlow(DSLRCenterPositionState())

    val beautyPanelState = MutableStateFlow(DSLRBottomMenuState())

    val cameraListFlow = MutableStateFlow(DSLRCameraIntroduceViewState())

    val _actionFlow2: kotlinx.coroutines.flow.i_2<*>
    val actionFlow2: kotlinx.coroutines.flow.p_2<*>

    val eventFlow: kotlinx.coroutines.flow.g_2<*>

    val firstOpenFlow = MutableStateFlow(DSLRCameraPanelState())

    val selectionState = MutableStateFlow(DSLRCameraPanelState())

    val captureState = MutableStateFlow(DSLRCameraPanelState())
    val filterState = MutableStateFlow(DslrBeautyPanelState())

    val zoomState = MutableStateFlow(DslrSharedViewState())

    val captureState2 = MutableStateFlow(DSLRCameraPanelState())

    val renderParams = DslrCameraRenderModel()

    var captured = false
    val actionFlow = MutableStateFlow<DSLRCameraBean?>(null)
    val histogramState = MutableStateFlow(CameraImagePreviewViewState())

    var focusPoints: HashMap<Int, PointF> = hashMapOf()
    val adjustValuesByCamera = hashMapOf<Int, Map<Int, Int>>()
    val cameraBeans = arrayListOf<DSLRCameraBean>()

    val cachedFilterMap = hashMapOf<Int, Map<Int, Int>>()
    var currentFilterId: String? = null


    /**
     * Overlays are closed in a fixed priority on back press: VIP preview, histogram, camera list.
     * Each handled overlay returns early, so one press closes only the topmost one and never
     * leaves the page.
     */
    fun handleAction(action: AlbumAction) {
        when (action) {
        AlbumAction.BackPressedAction -> {
            if ((vipPreviewFlow.value as CameraVipResourcePreviewState).show) {
                emitPageEvent(PageEvent.ClosePanelEvent)
                return
            }
            if (histogramState.value.show) {
                updateFlow(histogramState) { it.copy(show = false) }
                return
            }
            if (cameraListFlow.value.show) {
                updateFlow(cameraListFlow) { it.copy(show = false) }
                val value = cameraListFlow.value
                val bean = (value.dataList[value.pagePosition])
                // The bean is read from the list state after it was hidden. Only the show flag
                // changed, so pagePosition still points at the camera the user was browsing.
                if (!hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(bean)) {
                    updateFlow(actionFlow) { bean }
                    DslrFreeTryManager.grantFreeTry(bean)
                }
                return
            }
            // The new-user dialog replaces leaving the page. It shows only while the shown flag is
            // unset and the start-page mode is not 1, so it can appear at most until that flag is
            // written.
            val dialog = NewUserBenefitManager.isNewUser() &&
                    !SpHelper.spStore.getBoolean("SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED", false) &&
                    KeyValueStore.getInstance().getSharedPreferences("SP_NAME_START_PAGE")
                        .getInt("SP_KEY_START_PAGE_MODE", 0) != 1
            if (dialog) {
                updateFlow(newUserDialogFlow) { it.copy(show = true) }
                return
            } else {
                // Read on every exit path, so leaving without a shot is logged once per exit.
                if (!captured) {
                    Analytics.logEvent("相机_微单模式_未拍摄退出")
                }
                // With a parent page the current page is finished; otherwise home is opened in its
                // place, so back never leaves an empty stack.
                PageNavigator.holder.run {
                    if (parentPage != null) {
                        findPage(BasePageContext::class.java).finish()
                    } else {
                        openPage(NewHomePageContext(this), true)
                    }
                }
            }
        }
        is AlbumAction.JumpToAlbumPageAction -> {
            // Guards against a second album page opening while one is already on its way.
            if (albumOpening) return
            ImageSizes.reportCameraEntry()
            if (!beautyPanelState.value.showAlbumLoading) {
                PageNavigator.holder.run {
                    CameraAlbumPageContext(this).apply {
                        // The scroll reset is asked for only when the first media item should be
                        // shown and the save-path setting is not 2.
                        if (action.showFirstMediaBean && MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH").getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                            needsScrollReset = true
                        }
                    }.showThisPage()
                }
                ImageSizes.reportCameraEntry()
            }
        }

        AlbumAction.CloseAlbumAction -> {
            startVideoRecording()
        }

        AlbumAction.ShutterAction -> {
            // A free try, when available for the selected camera and no burst frames are held,
            // replaces the shot. This return leaves handleAction itself, so no photo is taken on
            // that press.
            cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }.run {
                if (this != null && !hasBurstFrames() && DslrFreeTryManager.isFreeTryAvailable(this)) {
                    updateFlow(actionFlow) { this }
                    DslrFreeTryManager.grantFreeTry(this)
                    return
                }
                if (useAltShutter()) {
                    takePhoto()
                } else {
                    takePhoto2()
                }
            }

        }

        AlbumAction.SwitchToPhotoAction -> {
            // The format cannot change while a recording runs.
            if(beautyPanelState.value.isRecording){
                return
            }
            if(isFaceMode()){
                resetStatesExcept(null)
                updateFlow(beautyPanelState) { it.copy(showAlbumLoading = false) }
                var flashMode = cameraState.value.flashMode
                val isFrontCamera = cameraState.value.isFrontCamera

                val renderModel = renderParams
                // The front camera forces the flash model and flash mode 1003, so the value passed
                // to the later events may differ from the stored one.
                if (isFrontCamera) {
                    updateFlow(cameraModeFlow) { it.copy(show = false) }
                    renderModel.cameraFlashModel.copyValueFrom(getFlashOnModel())
                    flashMode = 1003
                }

                val presetId = filterState.value.presetId
                val softGlowItems = DslrBeautyPresets.softGlowItems
                //如果特效不为空
                if (presetId != "NONEaa" || !filterState.value.isCustomArgsEmpty()) {
                    val map = LinkedHashMap<Int, Map<Int, Int>>()
                    val isNoneFilter = currentFilterId == "NONEaa"
                    // The cached map wins unless the current filter is "NONEaa" and nothing is
                    // cached. The cached map is then also written back, so state and render model
                    // stay equal.
                    if (isNoneFilter && cachedFilterMap.isEmpty()) {
                        map.putAll(
                            filterState.value.customArgs
                        )
                    } else {
                        map.putAll(cachedFilterMap)
                        updateFlow(filterState) { it.copy(customArgs = map) }
                    }
                    // Cleared first, so keys from an earlier preset cannot survive the putAll.
                    renderModel.beautyCustomArgs.clear()
                    renderModel.beautyCustomArgs.putAll(map)
                }
                updateState { it.copy(flashMode = flashMode) }
                val imageRatio =
                    cameraState.value.imageRatio

                updateFlow(cameraRatioFlow) { it.copy(ratio = imageRatio) }

                // This event is emitted before the rebuild, so the view has the new size and ratio
                // when it is rebuilt. It is skipped when no size type was recorded.
                lastSizeType?.let {
                    val size = it.size
                    val event = CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(0, size, imageRatio, flashMode)
                    emitCameraEvent(event)
                }
                val haveCameraPermission = cameraState.value.haveCameraPermission
                val isFrontCameraNow = cameraState.value.isFrontCamera

                val event = CameraEvent4.RebuildCameraViewByRatioEvent(
                    useAltShutter(),
                    flashMode,
                    imageRatio,
                    haveCameraPermission,
                    isFrontCameraNow
                )
                emitCameraEvent(event)
                // Sent after the rebuild so the render model reaches the new camera view.
                emitCameraEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderModel))
                ToastUtils.show(R.string.keyframe_apply_to_photo)
                SurfaceRenderer.logMessage("照片", "name",
                    "相机_微单模式_格式切换_", "照片", "action")
            }else{
                refreshCameraState()
                ToastUtils.show(R.string.keyframe_apply_to_video)
                val logKey = "相机_微单模式_格式切换_" + "视频"

                Analytics.logEvent(logKey)
            }
        }
        AlbumAction.OpenCameraPanelAction -> {
            updateFlow(selectionState) { it.copy(show = true) }
            // The flag defaults to true, so the first-open hint shows once and is then switched
            // off for good.
            if (SpHelper.spStore.getBoolean("SP_KEY_DSLR_FIRST_OPEN_CAMERA_PANEL", true)) {
                updateFlow(firstOpenFlow) { it.copy(show = true) }
                SpHelper.putValue(false, "SP_KEY_DSLR_FIRST_OPEN_CAMERA_PANEL")
            }
            Analytics.logEvent("相机_微单模式_相机板块_点击")
        }
        AlbumAction.ToggleCameraAction -> {
            updateFlow(cameraState) { it.copy(isFrontCamera = !it.isFrontCamera) }
        }
        AlbumAction.SwitchToSimpleCameraAction -> {
            viewModelScope.launch {
                if (!captured) {
                    Analytics.logEvent("相机_微单模式_未拍摄退出")
                }
                eventChannel.send(CameraControlEvent.ChangeCameraTypeEvent(2, 4))
            }
        }

        AlbumAction.EnterBeautyCameraAction -> {
            Analytics.logEvent("相机底部分类_美颜相机_进入")
            viewModelScope.launch {
                eventChannel.send(CameraControlEvent.ChangeCameraTypeEvent(3, 4))
            }
        }
            AlbumAction.ChangeToLastCameraTypeAction -> {
                // Nothing is sent when the activity is gone, since the last camera type is read
                // from it.
                activityRef.get().let { activity ->
                    if (activity != null) {
                        viewModelScope.launch {
                            if (!captured) {
                                Analytics.logEvent("相机_微单模式_未拍摄退出")
                            }
                            eventChannel.send(CameraControlEvent.ChangeCameraTypeEvent((activity.getCameraViewModel().photoStateFlow.value as CameraCommonViewState).lastPhotoState, 4))
                        }
                    }
                }
            }
            AlbumAction.OpenAlbumAction -> {
                emitCameraEvent(CameraEvent4.TakePhotoEvent)
                emitCameraEvent(CameraEvent4.ResetCameraViewEvent)
            }
            AlbumAction.VipIconClickAction -> {
                val set = HashSet<String>()
                set.add("ENTER_INFO_相机_微单模式_VIP_ICON")
                handleEvent(CameraIntent.JumpToPurchasePage(set, 2))
            }
            else -> {}
    }
    }

    override fun resetSettings() {
        // Replaces the whole camera state with defaults, including the camera side and the flash
        // mode.
        updateFlow(cameraState) { DslrSharedViewState() }
    }

}
