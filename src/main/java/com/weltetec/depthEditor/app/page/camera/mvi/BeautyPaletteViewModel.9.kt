package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.manager.CameraConfigs
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteDefaultSettingModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import render.CameraRenderModel4

// This file shows one part of the class BeautyPaletteViewModel: the handler that
// turns each beauty palette action into state updates and events.
// Members used here, declared in other parts:
//   fun resetFaceModes()
//   fun applyPaletteModel(model: CameraBeautyPaletteModel)
//   fun applyAdjustIntensity(recipe: MakeupRecipeBean, intensity: Int)
//   fun handleClickShoot(flag: Boolean)
//   fun resetBeautyState(flag: Boolean)
//   fun updateCaptureReady()
//   fun takeLivePhoto2()
//   fun takePhoto()
class BeautyPaletteViewModel : CameraViewModel() {

    private val zoomState = MutableStateFlow(ZoomViewState())
    private val dialogFlow = MutableStateFlow(DialogViewState(false))
    private val colorPaletteState = MutableStateFlow(BeautyPaletteViewState())
    private val beautyParamsState: MutableStateFlow<PCameraFaceViewState> = MutableStateFlow(PCameraFaceViewState())
    private val beautyParams: CameraRenderModel4 = CameraRenderModel4()

    private val isProcessing = AtomicBoolean(false)

    override val actionFlows: Map<CameraEventKey, Flow<ShowableState>> = mapOf()

    fun handleAction(action: BeautyAction) {
        when (action) {
            is BeautyAction.ChangeModeAction -> {
                val item = action.cameraBeautyPaletteModel
                // This logs only when the chosen mode differs from the current one.
                if (item.mode != colorPaletteState.value.paletteModel.mode) {
                    val styleId = item.gaName
                    Analytics.logEvent("相机_美颜模式_美颜调色盘_${styleId}_点击")
                }

                if (item.makeupArgs.isNotEmpty()) {
                    Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆风格_点击")
                }

                // State holds a copy of the item rather than the item carried by the action.
                val newModel = item.copy()
                updateState(colorPaletteState) {
                    copy(
                        paletteModel = newModel
                    )
                }

                applyPaletteModel(item)

                val recipeId = MakeupRecipes.styleNames[newModel.mode]
                // If the mode maps to an id but findRecipe returns null, neither branch runs and
                // the makeup fields keep their previous values.
                if (recipeId != null) {
                    val recipe = MakeupRecipes.findRecipe(recipeId)
                    if (recipe != null) {
                        updateState(beautyParamsState) {
                            copy(
                                linkedRecipeId = recipeId
                            )
                        }
                        // A newly linked recipe always starts at intensity 50.
                        applyAdjustIntensity(recipe, 50)
                        beautyParams.apply {
                            makeupOpen = true
                            makeupRecipeIsPaid = recipe.isPaid
                        }
                    }
                } else {
                    // A mode with no linked recipe turns makeup off and drops its args.
                    updateState(beautyParamsState) {
                        copy(
                            linkedRecipeId = null
                        )
                    }
                    beautyParams.makeupArgs.clear()
                    beautyParams.makeupOpen = false
                    beautyParams.makeupRecipeIsPaid = false
                }

                // The LUT path and mode are set before the event below, so the render model sent
                // out already carries them.
                beautyParams.beautyLutPath = newModel.lutPath
                beautyParams.beautyPaletteMode = newModel.mode
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is BeautyAction.ChangeBeautyAction -> {
                resetFaceModes()
                // Intensities are kept per palette mode, so each mode remembers its own slider.
                // Copies are edited so the map held by the current state is not changed in place.
                val faceIntensities = colorPaletteState.value.faceIntensities.toMutableMap()
                val shapeIntensities = colorPaletteState.value.shapeIntensities.toMutableMap()
                val key = colorPaletteState.value.paletteModel.mode
                val faceIntensity = action.faceIntensity
                faceIntensities[key] = faceIntensity
                val shapeIntensity = action.shapeIntensity
                shapeIntensities[key] = shapeIntensity

                updateState(colorPaletteState) {
                    copy(
                        faceIntensities = faceIntensities,
                        shapeIntensities = shapeIntensities
                    )
                }

                val customArgs = hashMapOf<Int, Float>()

                // With no preset face or shape args, every UserArgs key is scaled instead. The key
                // is scaled by faceIntensity or shapeIntensity depending on which table holds it,
                // and keys in neither table are left out of customArgs.
                if (colorPaletteState.value.paletteModel.faceArgs.isEmpty()
                    && colorPaletteState.value.paletteModel.shapeArgs.isEmpty()
                ) {
                    UserArgs().toMap().forEach {
                        // Keys whose UserArgs value is zero are skipped, so they never reach
                        // customArgs.
                        if ((it.value as Number).toFloat() == 0f) {
                            return@forEach
                        }
                        if (CameraBeautyPaletteData.defaultLevels.containsKey(it.key)) {
                            val base = CameraBeautyPaletteData.faceBaseLevels[it.key] ?: 0f
                            val level = CameraBeautyPaletteData.defaultLevels[it.key] ?: 1f
                            // This interpolates from the base level toward the default level, so
                            // an intensity of 0 gives the base and 1 gives the level. For example,
                            // base 0.2, level 0.6 and faceIntensity 0.5 give 0.4.
                            val value = (base + (level - base) * faceIntensity).toFloat()
                            customArgs[it.key] = value
                        } else if (CameraBeautyPaletteData.shapeMaxLevels.containsKey(it.key)) {
                            val base = CameraBeautyPaletteData.shapeBaseLevels[it.key] ?: 0f
                            val level = CameraBeautyPaletteData.shapeMaxLevels[it.key] ?: 1f
                            val value = (base + (level - base) * shapeIntensity).toFloat()
                            customArgs[it.key] = value
                        }
                    }
                } else {
                    colorPaletteState.value.paletteModel.faceArgs.forEach {
                        val base = CameraBeautyPaletteData.faceBaseLevels[it.key] ?: 0f
                        var defaultValue = it.value.toFloat()
                        defaultValue = CameraBeautyPaletteData.signedIntensity(defaultValue, it.key)
                        val value = (base + (defaultValue - base) * faceIntensity).toFloat()
                        customArgs[it.key] = value
                    }
                    colorPaletteState.value.paletteModel.shapeArgs.forEach {
                        val base = CameraBeautyPaletteData.shapeBaseLevels[it.key] ?: 0f
                        // Shape targets come from shapeMaxLevels, so only the keys of shapeArgs
                        // matter here.
                        val defaultValue = CameraBeautyPaletteData.shapeMaxLevels[it.key] ?: 1f
                        val value = (base + (defaultValue - base) * shapeIntensity).toFloat()
                        customArgs[it.key] = value
                    }
                }
                val params = UserArgs.fromMap(customArgs)
                updateState(beautyParamsState) {
                    copy(
                        args = params
                    )
                }
                // Clearing before putAll keeps args from the previous palette out of the render
                // model.
                beautyParams.beautyCustomArgs.clear()
                beautyParams.beautyCustomArgs.putAll(customArgs)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is BeautyAction.ChangeLutIntensityAction -> {
                resetFaceModes()
                val lutIntensities = colorPaletteState.value.lutIntensities.toMutableMap()
                val key = colorPaletteState.value.paletteModel.mode
                val lutIntensity = action.lutIntensity
                lutIntensities[key] = lutIntensity

                updateState(colorPaletteState) {
                    copy(
                        lutIntensities = lutIntensities
                    )
                }
                // lutIntensity is treated as a percentage, so 50 gives a rate of 0.5.
                val rate = lutIntensity * 1f / 100
                val adjustArgs = hashMapOf<String, Float>()
                if (colorPaletteState.value.paletteModel.adjustArgs.isNotEmpty()) {
                    colorPaletteState.value.paletteModel.adjustArgs.forEach {
                        var maxValue = CameraBeautyPaletteData.keyedAdjustments[it.key]?.toFloat()
                            ?: 100f
                        val defaultValue =
                            CameraBeautyPaletteData.defaultIntensities[it.key]?.toFloat() ?: 0f
                        // Below 50 the adjust value runs from its default up to its max over the
                        // lower half of the slider, and from 50 upward it stays at the max. For
                        // example, default 0, max 100 and lutIntensity 25 give rate 0.25, so 0 +
                        // 100 * 0.25 * 2 = 50.
                        val needMapToDefault = lutIntensity * 1f / 100 < 0.5f
                        if (needMapToDefault) {
                            maxValue = (defaultValue + (maxValue - defaultValue) * rate * 2).toFloat()
                        }
                        adjustArgs[it.key] = maxValue
                    }
                }
                // Clearing first means that a palette with no adjustArgs leaves the map empty
                // rather than stale.
                beautyParams.adjustArgs.clear()
                beautyParams.adjustArgs.putAll(adjustArgs)

                // If no palette model has this mode, beautyLutIntensity keeps its previous value.
                CameraBeautyPaletteData.paletteModels.find { it.mode == key }?.let {
                    beautyParams.beautyLutIntensity = it.mapLutIntensity(lutIntensity)
                }
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            BeautyAction.ResetBeautyAction -> {
                if (isLivePhotoMode()) {
                    takeLivePhoto2()
                } else {
                    takePhoto()
                }
                handleClickShoot(true)
            }
            BeautyAction.ClearAction -> {
                resetFaceModes()
                val faceIntensities = colorPaletteState.value.faceIntensities.toMutableMap()
                val shapeIntensities = colorPaletteState.value.shapeIntensities.toMutableMap()
                val lutIntensities = colorPaletteState.value.lutIntensities.toMutableMap()
                val curMode = colorPaletteState.value.paletteModel.mode
                // Dropping the current mode's entries makes later lookups fall back to the palette
                // model's defaults.
                faceIntensities.remove(curMode)
                shapeIntensities.remove(curMode)
                lutIntensities.remove(curMode)
                updateState(colorPaletteState) {
                    copy(
                        lutIntensities = lutIntensities,
                        faceIntensities = faceIntensities,
                        shapeIntensities = shapeIntensities
                    )
                }
                val item = colorPaletteState.value.paletteModel
                applyPaletteModel(item)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            BeautyAction.RetryAction -> {
                // This resets the palette maps and zoom, then leaves shooting disabled.
                updateState(colorPaletteState, cMapsClearStateUpdater)
                updateState(zoomState, zoomFirstDayEnteredStateUpdater)
                updateCaptureReady()
                handleClickShoot(false)
                setShootEnabled(false)
            }
            is BeautyAction.ContractParamAction -> {
                resetBeautyState(action.press)
            }
            BeautyAction.CancelAction -> {
                updateState(dialogFlow, dialogUpdater)
            }
            BeautyAction.DismissAction -> {
                val curMode = colorPaletteState.value.paletteModel.mode
                // A mode that was never adjusted saves the palette model's default intensities.
                val faceIntensity = colorPaletteState.value.faceIntensities[curMode]
                    ?: colorPaletteState.value.paletteModel.defaultFaceIntensity
                val shapeIntensity = colorPaletteState.value.shapeIntensities[curMode]
                    ?: colorPaletteState.value.paletteModel.defaultShapeIntensity
                val lutIntensity = colorPaletteState.value.lutIntensities[curMode]
                    ?: colorPaletteState.value.paletteModel.defaultLutIntensity
                val item = CameraBeautyPaletteDefaultSettingModel(
                    curMode,
                    faceIntensity,
                    shapeIntensity,
                    lutIntensity
                )
                val curList =
                    CameraConfigs.beautyPaletteDefaultSettingConfig.dataList
                // An existing entry for this mode is replaced and the whole list is saved;
                // otherwise the entry is added.
                if (curList != null) {
                    val curIndex =
                        curList.indexOfFirst { it.mode == item.mode }
                    if (curIndex != -1) {
                        curList[curIndex] = item
                        CameraConfigs.beautyPaletteDefaultSettingConfig.saveData(curList)
                    } else {
                        CameraConfigs.beautyPaletteDefaultSettingConfig.addData(item, false)
                    }
                }
                ToastUtils.show(R.string.set_default_success)
                resetFaceModes()
                Analytics.logEvent("相机_美颜模式_美颜调色盘_设为默认值_设置成功")
            }
        }

    }
}
