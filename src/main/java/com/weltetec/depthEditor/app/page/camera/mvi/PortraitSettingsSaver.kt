/*
 * Writes a snapshot of portrait camera, beauty, makeup and palette settings into the camera
 * preferences when run. The constructor fixes the scalar values; the render model's fields are
 * read only when run executes. Three independent preference checks each decide whether their own
 * group of keys is written, so any mix of groups may be saved in one run.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.context.JsonUtils
import app.dslr.render.CameraRenderModel2
import app.storage.CameraSettings
import app.storage.StorageBase

/**
 * The palette, face shape and makeup parameters feed the beauty group, and the camera parameters
 * feed the camera-mode group; copyRender supplies the values that both groups take from the
 * renderer.
 */
class PortraitSettingsSaver(
    private val copyRender: CameraRenderModel2,
    //palette
    private val paletteMode: String,
    private val lutIntensity: Int,
    private val faceIntensity: Float,
    private val shapeIntensity: Float,
    //FaceShape
    private val facePresetId: String,
    //Makeup
    private val makeupRecipeId: String?,
    private val makeupRecipeIntensity: Int,
    private val makeupIntensityMemory: Map<String, Int>,

    //camera
    private val liveMode: Int,
    private val flashMode: Int,
    private val frontCamera: Boolean,
    private val ratio: Int,
    private val timer: Int,
    private val gridMode: Int,
    private val lightModelId: Int,
    private val zoomIntensity: Float,

) : Runnable {
    /**
     * Each of the three checks is tested separately, so turning off one setting never prevents the
     * others from being written.
     */
    override fun run() {
        if (CameraSettings.isPreserveCameraMode()) {
            // Stores the constant 1 as the enter-mode marker; no camera value from this instance
            // is involved.
            StorageBase.saveInt(CameraSettings.getPrefs(), "PRESERVE_CAMERA_ENTER_MODE", 1)
        }

        if (CameraSettings.isPreservePortraitBeauty()) {
            // Beauty and makeup argument objects are turned into JSON so they can be kept as plain
            // string entries and read back as a whole later.
            val strBeautyCustomArgs = JsonUtils.toJson(copyRender.beautyCustomArgs)
            val strMakeupCustomArgs = JsonUtils.toJson(copyRender.makeupArgs)
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_BEAUTY_CUSTOM_ARGS", strBeautyCustomArgs)
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_CUSTOM_ARGS", strMakeupCustomArgs)
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_OPEN", copyRender.makeupOpen)
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_MODE_V2", paletteMode)
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_LUT_INTENSITY_V2", lutIntensity)
            StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_FACE_INTENSITY_V2", faceIntensity)
            StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_SHAPE_INTENSITY_V2", shapeIntensity)
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_FACE_PRESET_ID", facePresetId)
            // makeupRecipeId is nullable and is passed through unchanged, so a missing recipe is
            // written as whatever saveString does with null.
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_RECIPE_ID", makeupRecipeId)
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_RECIPE_INTENSITY", makeupRecipeIntensity)
            // An empty memory map is not written at all, so this key keeps the value from any
            // earlier run instead of being cleared.
            if (makeupIntensityMemory.isNotEmpty()) {
                val json = JsonUtils.toJson(makeupIntensityMemory)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_INTENSITY_MEMORY", json)
            }
        }

        if (CameraSettings.isPreservePortraitCameraMode()) {
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_LIVE_MODE", liveMode)
            // The full flash model goes in as JSON, next to the separate integer flashMode stored
            // on the following line.
            StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_FLASH_MODEL", JsonUtils.toJson(copyRender.cameraFlashModel))
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_FLASH_MODE", flashMode)
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_IS_FRONT_CAMERA", frontCamera)
            StorageBase.saveInt(CameraSettings.getPrefs(), " PORTRAIT_RATIO", ratio)
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_TIMER", timer)
            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_GRID", gridMode)
            // Only the intensity of the white-balance model is kept, not the whole model.
            StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_WB_INTENSITY", copyRender.whiteBalanceModel.intensity)
            StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_EXPOSURE", copyRender.exposure)
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_SOFT_OPEN", copyRender.softenOpen)

            StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_LIGHT_MODEL_ID", lightModelId)

            //zoomIntensity
            StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_ZOOM_INTENSITY", zoomIntensity)
        }
    }

}
