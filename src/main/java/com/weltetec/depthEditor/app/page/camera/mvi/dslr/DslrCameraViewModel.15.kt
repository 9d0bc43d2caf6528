package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.dslr.render.DslrCameraRenderModel
import tracking.CameraModeTracker

/**
 * View model of the DSLR camera page.
 */
class DslrCameraViewModel : CameraViewModel() {

    val renderParams: DslrCameraRenderModel = DslrCameraRenderModel()
    val filterState = MutableStateFlow(DslrBeautyPanelState())
    val captureState = MutableStateFlow(DSLRBeautyParamsState())
    val levelEnabledState = MutableStateFlow(true)
    val eventFlow = MutableSharedFlow<DslrEvent>()
    var selectedPresetBean: PCameraFacePresetBean? = null

    /**
     * Routes each beauty action to state updates on the filter panel, capture or level flows, and
     * where needed pushes the current render parameters to the overlay.
     */
    fun handleAction(action: BeautyAction) {
        when (action) {
            is BeautyAction.OnUserClickBeautyParams -> {
                // Type 0 only updates panel state and leaves render args untouched; types other
                // than 0 and 1 are ignored.
                when (action.state.type) {
                    0 -> {
                        val model = action.state.model
                        filterState.setState { ModelUpdate(model) }
                    }

                    1 -> {
                        val model = action.state.model
                        val map = HashMap<Int, Float>()
                        if (model != null) {
                            val tracker = CameraModeTracker.instance
                            // A paramId outside 1 to 4 leaves the map empty, so the render args
                            // below end up cleared.
                            when (model.paramId) {
                                4 -> {
                                    tracker.trackBeautyPresetSelect("精致")
                                    map.putAll(DslrBeautyPresets.sculptIntensities)
                                }

                                2 -> {
                                    tracker.trackBeautyPresetSelect("柔和")
                                    map.putAll(DslrBeautyPresets.natureIntensities)
                                }

                                3 -> {
                                    tracker.trackBeautyPresetSelect("立体")
                                    map.putAll(DslrBeautyPresets.jingZhiIntensities)
                                }

                                1 -> {
                                    tracker.trackBeautyPresetSelect("自然")
                                    map.putAll(DslrBeautyPresets.softIntensities)
                                }
                            }
                            filterState.setState { PresetModelUpdate(model, map) }
                        } else {
                            action.state.presetBean?.let { bean ->
                                // Clicking the already selected preset deselects it.
                                if (bean.id == filterState.value.presetId) {
                                    filterState.setState { ResetPanelStateUpdate }
                                    captureState.setState { PresetBeanUpdate(bean) }
                                    // Returning here skips the render update below, so the render
                                    // args keep their previous values.
                                    return
                                }
                                map.putAll(bean.map)
                                // Move the chosen preset to the front of the saved list.
                                val presetConfig = DslrBeautyPresetConfig.facePresetConfig
                                val presets = presetConfig.presets
                                if (presets != null) {
                                    // The list is reordered and saved only when the bean is found
                                    // in it; an unknown id leaves the saved order unchanged.
                                    val index = presets.indexOfFirst { preset -> preset.id == bean.id }
                                    if (index != -1) {
                                        // removeAt then add(0) moves the entry without duplicating
                                        // it, e.g. index 2 of [a, b, c] gives [c, a, b].
                                        presets.add(0, presets.removeAt(index))
                                        DslrBeautyPresetConfig.facePresetConfig.savePresets(presets)
                                    }
                                }
                                filterState.setState { BeautyMapUpdate(bean, map) }
                                Analytics.logEvent(
                                    "相机_微单模式_美颜_预设_选中_个人预设"
                                )
                            }
                        }
                        // Render args are replaced, not merged, so keys from an earlier preset
                        // never linger; an empty map clears every beauty value.
                        renderParams.beautyCustomArgs.clear()
                        renderParams.beautyCustomArgs.putAll(map)
                        handleOverlayAction(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
                    }
                }
            }

            BeautyAction.ResetBeautyAction -> {
                filterState.setState { ResetStateUpdate }
                setPreviewActive(true)
            }

            is BeautyAction.OnUserScrollOPBar -> {
                val paramId = filterState.value.paramId
                // Copied so the current state value is not mutated in place; only the selected
                // paramId entry changes, e.g. {1: 0.2} with paramId 3 and value 0.5 gives {1: 0.2,
                // 3: 0.5}.
                val customArgs: MutableMap<Int, Float> = filterState.value.customArgs.toMutableMap()
                customArgs[paramId] = action.renderValue
                filterState.setState { BeautyMapReplaceUpdate(customArgs) }
                renderParams.beautyCustomArgs.clear()
                renderParams.beautyCustomArgs.putAll(customArgs)
                handleOverlayAction(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }

            is BeautyAction.OnUserClickToCategory -> {
                filterState.setState { BeautySelectUpdate(action) }
            }

            is BeautyAction.OnUserScrollToCategory -> {
                // emit suspends, so it runs in a coroutine; the refresh event can be collected
                // after the state update on the next line.
                viewModelScope.launch { eventFlow.emit(DslrEvent.RefreshParamsRV(action.categoryId)) }
                filterState.setState { BeautyItemUpdate(action) }
            }

            is BeautyAction.ShowPresetListAction -> {
                filterState.setState { ShowFlagState }
            }

            is BeautyAction.ApplyBeautyAction -> {
                captureState.setState { ClearCaptureState }
                filterState.setState { ClearFilterState }
                Analytics.logEvent("相机_微单模式_美颜_预设_点击创建")
            }

            is BeautyAction.OnUserRemovePreset -> {
                selectedPresetBean = action.preset
                levelEnabledState.setState { HideLevelState }
            }

            BeautyAction.OpenBeautyPanelAction -> {
                val map = hashMapOf<Int, Float>()
                renderParams.beautyCustomArgs.clear()
                filterState.setState { BeautyMapClearUpdate(map) }
                handleOverlayAction(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }

            BeautyAction.CloseBeautyPanelAction -> {
                // Closing reuses the click path, so panel state and render args are rebuilt from
                // noneEntry in the same way.
                handleAction(BeautyAction.OnUserClickBeautyParams(DslrBeautyPresets.noneEntry))
            }
        }
    }
}
