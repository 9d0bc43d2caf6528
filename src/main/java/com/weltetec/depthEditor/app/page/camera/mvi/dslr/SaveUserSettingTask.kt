/*
 * Runnable that persists the DSLR camera's current settings into the camera preferences. Most
 * values are fixed in the constructor, while the render model's beauty args, flash model and
 * overlay path, and the panel's shoot mode, are read only when run executes. Each group is written
 * only when its matching preserve switch in CameraSettings is on: the enter mode, the beauty args
 * and preset, the shoot parameters, and the lens, camera and style ids. Groups whose switch is off
 * keep whatever value was stored before.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.PointF
import android.text.TextUtils
import android.util.Log
import app.context.JsonUtils
import app.dslr.render.DslrCameraRenderModel
import app.storage.CameraSettings
import app.storage.StorageBase
import java.util.HashMap

class SaveUserSettingTask(
    private val copyRender : DslrCameraRenderModel,
    private val beautyPresetId : String,
    private val cameraPage : DslrCameraViewModel,
    private val videoRatio : Int,
    private val frontCamera : Boolean,
    private val liveOpen : Boolean,
    private val flashMode : Int,
    private val ratio : Int,
    private val timer : Int,
    private val grid : Int,
    private val zoomIntensity : Float,
    private val strengthMap : HashMap<Int, PointF>,
    private val lutIntensityMap : HashMap<Int, Float>,
    private val zoomType : Int,
    private val lensId : Int,
    private val cameraId : Int,
    private val styleId: Int,
) : Runnable {
    override fun run() {
        // Serialization happens before any switch is checked, so it runs even when beauty params
        // are not preserved.
        val beautyArgs = JsonUtils.toJson(copyRender.beautyCustomArgs)
        if (CameraSettings.isPreserveCameraMode()) {
            StorageBase.saveInt(CameraSettings.getPrefs(), "PRESERVE_CAMERA_ENTER_MODE", 2)
        }
        if (CameraSettings.isPreserveDslrBeautyParams()) {
            StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_BEAUTY_CUSTOM_ARGS", beautyArgs)
            StorageBase.saveString(CameraSettings.getPrefs(), "NEW_DSLR_BEAUTY_PRESET_ID", beautyPresetId)
        }
        if (CameraSettings.isPreserveDslrShootParams()) {
            // Shoot mode comes from the live panel state at run time, so it reflects the state
            // when the task executes, not when it was built.
            val shootMode = cameraPage.beautyPanelState.value.cameraShootMode
            Log.e(cameraPage.logTag, "saveUserSetting: $shootMode ,$videoRatio")
            //1 表示视频模式
            val isVideoMode = shootMode == 1
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "default_dslr_use_video_mode", isVideoMode)
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "DSLR_IS_FRONT_CAMERA", frontCamera)
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "DSLR_LIVE_OPEN", liveOpen)
            val flashModel = JsonUtils.toJson(copyRender.cameraFlashModel)
            StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_FLASH_MODEL", flashModel)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_FLASH_MODE", flashMode)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_RATIO", ratio)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_VIDEO_RATIO", videoRatio)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_TIMER", timer)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_GRID", grid)
            StorageBase.saveFloat(CameraSettings.getPrefs(), "DSLR_ZOOM_INTENSITY", zoomIntensity)
            // Both per-id maps are stored as JSON strings, so a reader must deserialize them with
            // the same key and value types.
            StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_CAMERA_INTENSITY_2", JsonUtils.toJson(strengthMap))
            StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_CAMERA_LUT_INTENSITY_2", JsonUtils.toJson(lutIntensityMap))
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_ZOOM_TYPE", zoomType)
        }
        if (CameraSettings.isPreserveDslrCameraParams()) {
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_LENS_ID", lensId)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_CAMERA_ID", cameraId)
            StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_STYLE_ID", styleId)
            // Only lens 1 records an overlay variant. The current overlay path is compared with
            // the cached resource paths for variants 1, 2, 3 and 0 in that order, and the first
            // match wins.
            if (lensId == 1) {
                val overlay = copyRender.overlayModel.overlayPath
                val reType = when {
                    TextUtils.equals(DslrLensCache.getLensResPath(1), overlay) -> 1
                    TextUtils.equals(DslrLensCache.getLensResPath(2), overlay) -> 2
                    TextUtils.equals(DslrLensCache.getLensResPath(3), overlay) -> 3
                    TextUtils.equals(DslrLensCache.getLensResPath(0), overlay) -> 0
                    else -> null
                }
                // When the overlay matches none of the four paths, for example a path missing from
                // the cache, DSLR_LENS_RE_TYPE keeps its previously stored value.
                if (reType != null) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_LENS_RE_TYPE", reType)
                }
            }
        }
    }
}
