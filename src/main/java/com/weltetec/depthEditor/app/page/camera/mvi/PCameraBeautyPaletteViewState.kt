/*
 * Beauty palette panel state holding intensity maps keyed by the current model's mode string. The
 * maps are mutable, and a data class copy is shallow, so copy() shares the same map instances
 * between the old and new state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

data class PCameraBeautyPaletteViewState(
    val show: Boolean = false,
    val mapLutIntensity: MutableMap<String, Int> = hashMapOf(), //滤镜强度
    val mapFaceIntensity: MutableMap<String, Float> = hashMapOf(),
    val mapShapeIntensity: MutableMap<String, Float> = hashMapOf(),
    val cameraBeautyPaletteModel: CameraBeautyPaletteModel = CameraBeautyPaletteModel(),
    val isFromLongClick: Boolean = false,
    val needToActivation: Boolean = false,
    val isRecordingLive: Boolean = false,
    val isShowShutterStyle: Boolean = false,
    val isShowCompareIcon: Boolean = true,
    val beautyPaletteSetDefaultPhotoCountMap: MutableMap<String, Int> = mutableMapOf(),
    /** How the palette's top part shows or hides, set with show. */
    val top: UiInfo? = null
) {
    /**
     * Returns true when any map has an entry for the current mode that differs from its default. A
     * missing entry counts as unchanged. The filter default is fixed at 50, while face and shape
     * come from the config for that mode. If findByMode returns null, any present face or shape
     * entry counts as changed. Example: filter 50, face absent, shape differing from its default
     * gives true.
     */
    fun hasChangedFromDefault(): Boolean {
        val model =
            BeautyPaletteDefaultSettingConfig.instance.findByMode(cameraBeautyPaletteModel.mode)
        val used = mapLutIntensity[cameraBeautyPaletteModel.mode] != null
                && mapLutIntensity[cameraBeautyPaletteModel.mode] != 50
        val mode1 = mapFaceIntensity[cameraBeautyPaletteModel.mode] != null
                && mapFaceIntensity[cameraBeautyPaletteModel.mode] != model?.faceIntensity
        val mode2 = mapShapeIntensity[cameraBeautyPaletteModel.mode] != null
                && mapShapeIntensity[cameraBeautyPaletteModel.mode] != model?.shapeIntensity
        return used || mode1 || mode2
    }
}
