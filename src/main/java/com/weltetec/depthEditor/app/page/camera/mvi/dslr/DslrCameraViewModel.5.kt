package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.manager.DSLRCameraManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraColorDefaultSettingModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraMapState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import kotlinx.coroutines.O_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.launch
import app.dslr.render.DslrCameraRenderModel
import scope.PrjFileHelper
import app.toast.ToastUtils

// Part 5 of 15 of the DslrCameraViewModel class. This part holds the state flows and
// the action handlers for the color panel, the menu and the camera actions.
// Members used here and declared in other parts:
//   fun recordLensSetting()
//   fun saveCapturedMedia(bean: CameraMediaBean, exif: ExifInterface, bitmap: Bitmap, data: ByteArray, flag: Boolean)
//   fun showToast(text: String)
//   fun hasActiveFlags(): Boolean
//   fun applyStylePoint(bean: DSLRCameraStyleBean, x: Float, y: Float, isFinal: Boolean?)
//   fun applyStyleStrength(bean: DSLRCameraBean, styleId: Int, progress: Float)
//   fun selectStyle(bean: DSLRCameraStyleBean, cameraBean: DSLRCameraBean)
class DslrCameraViewModel : CameraViewModel() {
    val logTag: String
    val panelState: MutableStateFlow<DSLRCenterPositionState> = MutableStateFlow(DSLRCenterPositionState(0))
    val dslrPanelState: MutableStateFlow<*>
    val menuState: MutableStateFlow<*>
    val selectionState: MutableStateFlow<DSLRCameraPanelState>
    val resolutionState: MutableStateFlow<*>
    val effectFlow: Flow<*>
    val beautyParamsStateFlow: MutableStateFlow<DSLRCameraMapState>
    val dslrBottomMenuState: g_2<*>
    val buttonCombinedFlow: Flow<*>
    val focusState: MutableStateFlow<*>
    val captureState: MutableStateFlow<*>
    val dslrStateFlow: DslrStateFlow
    val captureState2: MutableStateFlow<*>
    val zoomState: MutableStateFlow<*>
    val renderParams: DslrCameraRenderModel

    val cameraBeans: ArrayList<DSLRCameraBean>

    /**
     * Handlers that need the selected camera and style return silently when either id has no match
     * in cameraBeans or in that camera's styleList.
     */
    fun dispatchColorPanelAction(action: DSLRCameraStyleAction) {
        when (action) {
            DSLRCameraStyleAction.Close -> {
                // The panel is closed first, and then the camera is made active again.
                updateState(beautyParamsStateFlow, ClosePanelUpdate)
                setCameraActive(true)
            }
            DSLRCameraStyleAction.SaveAsDefault -> {
                val state = this.selectionState.value
                val data = this.beautyParamsStateFlow.value
                // Captures the current selection together with the palette x/y and slider values,
                // to be stored as this camera and style's default.
                val dSLRCameraColorDefaultSettingModel = DSLRCameraColorDefaultSettingModel(
                        state.selectCameraId,
                        state.selectStyleId,
                        data.xProgress,
                        data.yProgress,
                        data.sliderProgress
                )
                val config = DSLRCameraManager.colorDefaultSettingConfig
                val settingList = config.settingList
                if (settingList != null) {
                    // Replace the stored setting of the same camera and style, or add a new one.
                    val index = settingList.indexOfFirst {
                        it.cameraId == dSLRCameraColorDefaultSettingModel.cameraId &&
                                it.styleId == dSLRCameraColorDefaultSettingModel.styleId
                    }
                    // index is -1 unless an entry matches both cameraId and styleId. In that case
                    // the list is changed in place and written back with saveSettingList.
                    if (index != -1) {
                        settingList[index] = dSLRCameraColorDefaultSettingModel
                        DSLRCameraManager.colorDefaultSettingConfig.saveSettingList(settingList)
                    } else {
                        DSLRCameraManager.colorDefaultSettingConfig.addData(dSLRCameraColorDefaultSettingModel, false)
                    }
                } else {
                    // A null setting list takes the same addData path as a setting that is not yet
                    // stored.
                    config.addData(dSLRCameraColorDefaultSettingModel, false)
                }
                ToastUtils.show(2131886636)
                this.recordLensSetting()
                Analytics.sendEvent("相机_微单模式_调色盘_设为默认值_设置成功")
            }
            DSLRCameraStyleAction.OpenPanel -> {
                updateState(dslrPanelState, OpenPanelUpdate)
            }
            DSLRCameraStyleAction.ResetToDefault -> {
                // recordLensSetting runs before the camera and style lookups, so it still runs
                // when either lookup returns early.
                recordLensSetting()
                val state = this.selectionState.value
                val dslrBean: DSLRCameraBean =
                        cameraBeans.find { it.cameraId == state.selectCameraId } ?: return
                val style =
                        dslrBean.styleList.find { it.styleId == state.selectStyleId } ?: return
                val dslrColorDefaultSettingModel =
                        DSLRCameraManager.colorDefaultSettingConfig.findDefaultSetting(state.selectCameraId, state.selectStyleId)

                // A stored default for the selected camera and style takes precedence. Only when
                // none is found do the style's own defaults apply below.
                if (dslrColorDefaultSettingModel != null) {
                    applyStylePoint(
                        style,
                        dslrColorDefaultSettingModel.xProgress,
                        dslrColorDefaultSettingModel.yProgress,
                        null
                    )
                    applyStyleStrength(
                        dslrBean,
                        dslrColorDefaultSettingModel.styleId,
                        dslrColorDefaultSettingModel.sliderProgress
                    )
                }
                if (dslrColorDefaultSettingModel == null) {
                    // A missing defStrengthX or defStrengthY key falls back to 0.0f. A value of
                    // another type makes the as Float? cast throw.
                    this.applyStylePoint(
                        style,
                        style.strengthMap["defStrengthX"] as Float? ?: 0.0f,
                        style.strengthMap["defStrengthY"] as Float? ?: 0.0f,
                        null
                    )
                    applyStyleStrength(
                        dslrBean,
                        style.styleId,
                        style.sliderProgress
                    )
                }
            }
            is DSLRCameraStyleAction.OnUserOPThePalette -> {
                // Each palette drag is recorded before it is applied. isFinal is passed through
                // unchanged.
                recordLensSetting()
                val id = selectionState.value.selectCameraId
                val dslrBean = cameraBeans.firstOrNull { it.cameraId == id } ?: return
                val id2 = selectionState.value.selectStyleId
                val style = dslrBean.styleList.firstOrNull { it.styleId == id2 } ?: return
                applyStylePoint(style, action.x, action.y, action.isFinal)
            }
            is DSLRCameraStyleAction.OnUserScrollSlider -> {
                recordLensSetting()
                val id = selectionState.value.selectCameraId
                val hostBean = cameraBeans.firstOrNull { it.cameraId == id } ?: return
                val id2 = selectionState.value.selectStyleId
                val stylebean =
                    hostBean.styleList.firstOrNull { it.styleId == id2 } ?: return
                applyStyleStrength(hostBean, stylebean.styleId, action.progress)
            }
            is DSLRCameraStyleAction.OnUserClickStyle -> {
                val id2 = selectionState.value.selectStyleId
                // Clicking the style that is already selected does nothing, so no toast is shown
                // and selectStyle is not called again.
                if (id2 == action.styleId) return

                val hostBean =
                    cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }
                            ?: return
                val stylebean = hostBean.styleList.firstOrNull { it.styleId == action.styleId }
                        ?: return
                // The toast shows the style name resolved through getStringByLanKey2 before the
                // style is applied.
                showToast(PrjFileHelper.getStringByLanKey2(stylebean.styleName))
                selectStyle(stylebean, hostBean)
            }
            is DSLRCameraStyleAction.OnUserScrollStyleList2 -> {
                beautyParamsStateFlow.value.items.size
                updateState(beautyParamsStateFlow, ScrollStyleListUpdate(action))
                Log.d(logTag, "onDispatchDSLRColorPanelViewAction: 0 0")
            }
        }
    }

    override fun dispatchCameraAction(action: CameraAction) {
        when (action) {
            is CameraAction.SaveMedia -> {
                // viewModelScope cancels this save when the ViewModel is cleared.
                viewModelScope.launch(O_2.a) { saveMedia(action.value, false) }
            }
            is CameraAction.ExportMedia -> {
                viewModelScope.launch(O_2.a) { exportMedia(action.value, false) }
            }
            is CameraAction.OpenMenu -> {
                updateState(overlayState, OpenMenuUpdate)
            }
            is CameraAction.SaveFromPaidPage -> {
                Analytics.sendEvent("相机_付费保存页_关闭开关_保存")
                val media = action.media
                val bitmap: Bitmap?
                if (action.keepEffect) {
                    media.setPath(media.originalEffectPath)
                    media.setUseNoEffectPath(false)
                    bitmap = BitmapFactory.decodeFile(media.originalEffectPath)
                } else {
                    media.setPath(media.noEffectPath)
                    media.setUseNoEffectPath(true)
                    bitmap = BitmapFactory.decodeFile(media.noEffectPath)
                }
                // The chosen file must decode. BitmapFactory.decodeFile returns null for a missing
                // or undecodable file, and the !! then throws a NullPointerException.
                saveCapturedMedia(action.media, action.exif, bitmap!!, action.data, false)
            }
            is CameraAction.SaveWithVipEffect -> {
                val media = action.media
                // These media fields are set synchronously, before the coroutine starts, so
                // saveVipMedia already sees the effect path and the VIP flag.
                media.setPath(media.originalEffectPath)
                media.setUseNoEffectPath(false)
                media.setVipRemain(true)
                viewModelScope.launch(O_2.b) { saveVipMedia(action) }
            }
            is CameraAction.RestoreMedia -> {
                viewModelScope.launch(O_2.a) { restoreMedia(action) }
            }
            is CameraAction.RequestCapture -> {
                // While hasActiveFlags() is true, the capture is only marked as requested. The
                // capture request state is not updated here.
                if (hasActiveFlags()) {
                    captureRequested = true
                } else {
                    updateState(captureRequestState, RequestCaptureUpdate)
                }
            }
            else -> super.dispatchCameraAction(action)
        }
    }

    /**
     * Maps each menu action one to one onto a menuState update. Reset carries no payload.
     */
    fun dispatchMenuAction(action: DSLRMenuAction) {
        when (action) {
            is DSLRMenuAction.Select -> updateState(menuState, MenuSelectUpdate(action))
            is DSLRMenuAction.Update -> updateState(menuState, MenuChangeUpdate(action))
            is DSLRMenuAction.Reset -> updateState(menuState, MenuResetUpdate)
        }
    }
}
