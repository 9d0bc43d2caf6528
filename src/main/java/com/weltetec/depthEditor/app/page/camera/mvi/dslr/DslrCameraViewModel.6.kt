package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.camera.manager.CameraFacePresetIdFilter
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Date

class DslrCameraViewModel : CameraViewModel() {


    val cameraBeans = arrayListOf<DSLRCameraBean>()

    val adjustValuesByCamera = hashMapOf<Int, Map<Int, Int>>()

    val beautyPanelState = MutableStateFlow(
        DSLRBottomMenuState(0)
    )

    val selectionState: MutableStateFlow<DSLRCameraPanelState>

    val filterState: MutableStateFlow<DslrBeautyPanelState>

    val captureState: MutableStateFlow<DSLRCameraBeautyPresetNameInputState>

    var selectedPresetBean: PCameraFacePresetBean? = null

    fun handleAction(action: BeautyPresetAction) {
        when (action) {
            BeautyPresetAction.ResetCameraPanel -> {
                dslrPanelState.updateState(DslrStateResetUpdater)
                selectionState.updateState(CameraSettingsToggleUpdater)
            }

            BeautyPresetAction.SwitchToNextCamera -> {
                // While recording, camera switching is ignored, and the return leaves handleAction
                // entirely.
                if (beautyPanelState.value.isRecording) {
                    return
                } else {
                    // 切换到下一个相机，最后一个时回到第一个
                    var currentIndex = -1
                    // An unmatched selectCameraId leaves currentIndex at -1, so neither branch
                    // below switches.
                    for ((index, cameraBean) in cameraBeans.withIndex()) {
                        if (cameraBean.cameraId == selectionState.value.selectCameraId) {
                            currentIndex = index
                            break
                        }
                    }
                    // With three cameras and index 2 selected, the else branch wraps to index 0.
                    if (currentIndex >= 0 && currentIndex < cameraBeans.size - 1) {
                        val nextCamera = cameraBeans[currentIndex + 1]
                        handleCameraAction(
                            CameraEvent2.OnUserClickCamera(
                                nextCamera.cameraId,
                                buttonId = 8,
                                isTransit = false,
                                isSwitchingCameraEvent = true
                            )
                        )
                    } else if (currentIndex == cameraBeans.size - 1) {
                        // With an empty list, currentIndex is -1 and size - 1 is also -1, so the
                        // else-if matches; this check keeps cameraBeans[0] from throwing.
                        if (cameraBeans.isNotEmpty()) {
                            val firstCamera = cameraBeans[0]
                            handleCameraAction(
                                CameraEvent2.OnUserClickCamera(
                                    firstCamera.cameraId,
                                    buttonId = 8,
                                    isTransit = false,
                                    isSwitchingCameraEvent = true
                                )
                            )
                        }
                    }
                }
            }

            BeautyPresetAction.SwitchToPreviousCamera -> {
                if (beautyPanelState.value.isRecording) {
                    return
                } else {
                    // 切换到上一个相机，第一个时跳到最后一个
                    var currentIndex = -1
                    for ((index, cameraBean) in cameraBeans.withIndex()) {
                        if (cameraBean.cameraId == selectionState.value.selectCameraId) {
                            currentIndex = index
                            break
                        }
                    }
                    // With three cameras and index 0 selected, the else branch wraps to index 2;
                    // -1 switches nothing.
                    if (currentIndex > 0 && currentIndex < cameraBeans.size) {
                        val nextCamera = cameraBeans[currentIndex - 1]
                        handleCameraAction(
                            CameraEvent2.OnUserClickCamera(
                                nextCamera.cameraId,
                                buttonId = 8,
                                isTransit = false,
                                isSwitchingCameraEvent = true
                            )
                        )
                    } else if (currentIndex == 0) {
                        // Defensive only: currentIndex 0 implies at least one camera.
                        if (cameraBeans.isNotEmpty()) {
                            val firstCamera = cameraBeans[cameraBeans.size - 1]
                            handleCameraAction(
                                CameraEvent2.OnUserClickCamera(
                                    firstCamera.cameraId,
                                    buttonId = 8,
                                    isTransit = false,
                                    isSwitchingCameraEvent = true
                                )
                            )
                        }
                    }
                }
            }

            BeautyPresetAction.ClearFirstOpenFlag -> {
                firstOpenFlow.updateState(CameraStateFlagClearUpdater)
            }

            BeautyPresetAction.ResetBokehFlag -> {
                bokehState.updateState(CameraStateFlagResetUpdater)
            }

            BeautyPresetAction.DismissPresetNameInput -> {
                captureState.updateState(FacePresetClearUpdater)
            }

            is BeautyPresetAction.SavePresetNameAction -> {
                // presetBean is read after this updater runs, so it sees the updated state. A
                // non-null bean renames an existing preset; null creates a new one.
                captureState.updateState(FacePresetResetUpdater)
                captureState.value.presetBean?.let { bean ->
                    val updateBean =
                        bean.copy(name = action.presetName)
                    DslrBeautyPresetConfig.config.dataList?.let { list ->
                        // 给更新到 list 里面去
                        val index = list.indexOfFirst { it.id == updateBean.id }
                        // A renamed preset whose id is no longer in the list is neither stored nor
                        // saved.
                        if (index != -1) {
                            list[index] = updateBean
                            DslrBeautyPresetConfig.config.saveData(list)
                        }
                    }
                    // 标记预设已更新
                    filterState.update {
                        // A fresh timestamp makes the value differ from the last one, so the
                        // StateFlow emits and observers reload presets.
                        it.copy(isUpdatePreset = System.currentTimeMillis())
                    }
                } ?: run {
                    val curFilter = filterState.value
                    // Copying detaches the preset's outer map from later customArgs changes and
                    // keeps insertion order; the inner maps are still shared.
                    val adjust = LinkedHashMap<Int, Map<Int, Int>>()
                    adjust.putAll(curFilter.customArgs)

                    val newPreset = PCameraFacePresetBean(
                        adjust,
                        action.presetName,
                        createDate = Date().time
                    )
                    DslrBeautyPresetConfig.config.addData(newPreset, true)

                    // 标记预设已更新
                    filterState.update {
                        it.copy(isUpdatePreset = System.currentTimeMillis())
                    }
                    // Logged only on creation, not on rename.
                    Analytics.logEvent("相机_微单模式_美颜_预设_创建成功")
                }

            }

            BeautyPresetAction.UpdatePresetPanel -> {
                presetPanelState.updateState(CameraStateFlagUnsetUpdater)
            }

            BeautyPresetAction.CancelPresetDeletion -> {
                levelEnabledState.updateState(PanelUpdateFalseLambda)
                // The pending deletion target is dropped so a later confirm deletes nothing.
                selectedPresetBean = null
            }

            BeautyPresetAction.ConfirmPresetDeletion -> {
                levelEnabledState.updateState(CameraStateFlagOffUpdater)
                selectedPresetBean?.let {
                    // Removes every entry the filter matches for the selected preset; a null
                    // dataList skips removal.
                    DslrBeautyPresetConfig.config.dataList?.removeAll(CameraFacePresetIdFilter(it))
                    // A null dataList is saved as an empty list.
                    DslrBeautyPresetConfig.config.saveData(DslrBeautyPresetConfig.config.dataList ?: arrayListOf())

                    filterState.update {
                        it.copy(isUpdatePreset = System.currentTimeMillis())
                    }
                }
            }

            BeautyPresetAction.NoOp -> {

            }
        }
    }
}
