/*
 * Decides whether a camera render model uses paid or heavier features. Beauty checks look up
 * per-parameter values against preset item lists, flash checks go through isLightFlashType, and
 * camera checks match cameraId against DslrCameraConfig entries.
 */
package app.dslr.render

import app.beauty.presets.BeautyPresets
import app.entitlement.VipChecker
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import geometry2.GeometryUtils

/**
 * Returns true as soon as any value is not exactly 0f. An empty map, or one holding only zeros,
 * gives false.
 */
fun hasNonZeroBeautyArgs(beautyCustomArgs: Map<Int, Float>): Boolean {
    if (beautyCustomArgs.isEmpty()) {
        return false
    }
    for ((_, v) in beautyCustomArgs) {
        if (v != 0f) {
            return true
        }
    }
    return false
}

/**
 * Checks the natural, soft-glow and sculpt lists in turn and counts only VIP items. A parameter
 * absent from the map counts as 0, and values within nearlyEquals tolerance of 0 count as
 * unchanged.
 */
fun hasChangedBeautyArgs(beautyCustomArgs: Map<Int, Float>): Boolean {
    // 是否有非零的付费美颜参数
    val hasBeauty: Boolean = DslrBeautyPresets.natureItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && !GeometryUtils.nearlyEquals(value, 0f)
    }
    if (hasBeauty) {
        return true
    }

    val hasGlow: Boolean = DslrBeautyPresets.softGlowItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && !GeometryUtils.nearlyEquals(value, 0f)
    }
    if (hasGlow) {
        return true
    }

    val hasSculpt: Boolean = DslrBeautyPresets.sculptItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && !GeometryUtils.nearlyEquals(value, 0f)
    }
    if (hasSculpt) {
        return true
    }
    return false
}

/**
 * True only for NIGHT, STANDARD and DARK_DIGITAL.
 */
fun isLightFlashType(cameraFlashModel: FlashModel): Boolean {
    // 是否打光
    return cameraFlashModel.type == FLASH_TYPE.NIGHT
            || (cameraFlashModel.type == FLASH_TYPE.STANDARD)
            || (cameraFlashModel.type == FLASH_TYPE.DARK_DIGITAL)
}

/**
 * Returns true if any inner check fails: a filter, recipe or preset the VIP checker disallows,
 * useSolvoVex set, a beautyMode other than 0, or a light flash type.
 */
fun CameraRenderModel.isSimpleRender(): Boolean {
    return !VipChecker.VipCheckerHolder.INSTANCE.run {
        this.canUseTuneFilter(cameraFilterModel.filterId)
                && this.canUseCameraRecipe(presetRenderModel.recipeId)
                && this.canUseBraviNor(presetRenderModel.presetId)
                && !useSolvoVex
                && beautyMode == 0 && !isLightFlashType(cameraFlashModel)
    }
}

/**
 * hasSpecialEffects runs first, so the config lookup runs only when no paid effect is found.
 */
fun DslrCameraRenderModel.hasSpecialCameraEffect(): Boolean {
    return hasSpecialEffects() || isVipCamera()
}

/**
 * Unlike hasChangedBeautyArgs, this compares values exactly with 0f.
 */
fun CameraRenderModel2.requiresFullRender(): Boolean {
    // 是否有非零的付费美颜参数
    val hasBeauty: Boolean = BeautyPresets.compactBaseItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && value != 0f
    }
    if (hasBeauty) {
        return true
    }

    val hasCorrection: Boolean = BeautyPresets.compactSkinItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && value != 0f
    }
    if (hasCorrection) {
        return true
    }

    val hasFilter: Boolean = BeautyPresets.filterItems.any { item ->
        val value = beautyCustomArgs[item.paramId] ?: 0f
        item.isVip && value != 0f
    }
    if (hasFilter) {
        return true
    }

    if (beautyPaletteMode in listOf("cn", "sn", "rl", "ks", "br", "nt", "gl")) {
        return true
    }

    if (makeupOpen && makeupRecipeIsPaid) {
        return true
    }

    // A null lightRenderModel yields null, which is not true, so this check is skipped.
    if (lightRenderModel?.run {
            isSameRender(CameraFilterPresets.getPreset(2)) || isSameRender(CameraFilterPresets.getPreset(3))
        } == true) {
        return true
    }

    return useSolvoVex || isLightFlashType(cameraFlashModel)
}

/**
 * Returns false when the list is null or holds no VIP entry with this cameraId.
 */
fun DslrCameraRenderModel.isVipCamera(): Boolean {
    val vipCameras = DslrCameraConfig.instance.dataList ?: return false
    return vipCameras.any { it.isVip && it.cameraId == cameraId }
}

fun DslrCameraRenderModel.hasSpecialEffects(): Boolean {
    // 是否使用付费美颜参数或打光
    if (hasChangedBeautyArgs(beautyCustomArgs)) {
        return true
    }

    return isLightFlashType(cameraFlashModel)
}

/**
 * Returns null when the list is null, no entry matches, or the entry has no "zh" name. With
 * duplicate ids, the first entry wins.
 */
fun DslrCameraRenderModel.cameraNameOf(): String? {
    val cameras = DslrCameraConfig.instance.dataList ?: return null
    val targetCameraModel = cameras.firstOrNull { it.cameraId == cameraId } ?: return null
    return targetCameraModel.cameraName["zh"]
}
