/*
 * Describes one camera beauty preset: its mode code, LUT file name, gradient colors, default
 * intensities and per-id face and shape values. Computed properties turn the mode code into a
 * string resource and a fixed label, build asset URIs for thumbnails, and look up the LUT path
 * through LutLoader. mapLutIntensity turns a 0–100 slider value into a LUT strength fraction.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.content.Context
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import util.MathUtil

/**
 * isSelected is the only var, so selection can change without copying the preset.
 */
data class CameraBeautyPaletteModel(
    val mode: String = "original",
    val pribeNo: String? = "default.png",
    val startColor: String = "#5F87EC",
    val endColor: String = "#05EDC661",
    val lutIntensityMid: Float = 0.5f,
    val lutIntensityMax: Float = 1f,
    val cameraThumbnail: String = "",
    val thumbnail: String = "",
    var isSelected: Boolean = false,
    val defaultFaceIntensity: Float = 0.7333f,
    val defaultShapeIntensity: Float = 0.3333f,
    val defaultLutIntensity: Int = 0,
    val minLutIntensity: Int = 0,
    val maxLutIntensity: Int = 100,
    val faceArgs: MutableMap<Int, Float> = HashMap(),
    val shapeArgs: MutableMap<Int, Float> = HashMap(),
    val makeupArgs: Map<String, Float> = HashMap(),
    val adjustArgs: Map<Long, Float> = HashMap(),
) {

    val cameraThumbPath: String
        get() {
            // An empty cameraThumbnail yields just the thumb directory URI.
            return "file:///android_asset/camera_res/thumb/${cameraThumbnail}"
        }

    /**
     * Any mode not listed, including the default "original", maps to the original-camera string.
     */
    val name: Int
        get() = when (mode) {
            "rl" -> R.string.camera_beauty_rl
            "xr" -> R.string.camera_beauty_xr
            "nt" -> R.string.camera_beauty_nt
            "sn" -> R.string.camera_beauty_sn
            "br" -> R.string.camera_beauty_br
            "gl" -> R.string.camera_beauty_gl
            "cn" -> R.string.camera_beauty_cn
            "ks" -> R.string.camera_beauty_ks
            "dji" -> R.string.camera_beauty_dji
            else -> R.string.camera_beauty_original
        }

    /**
     * Uses the same mode codes as name, but returns fixed text rather than a resource id.
     */
    val gAName: String
        get() = when (mode) {
            "rl" -> "奶油"
            "xr" -> "柔光"
            "nt" -> "中性"
            "sn" -> "质感"
            "br" -> "减龄"
            "gl" -> "鎏金"
            "cn" -> "清透"
            "ks" -> "粉调"
            "dji" -> "蓝调"
            else -> "原相机"
        }


    val thumbnailPath: String
        get() {
            val context: Context = AppInfo.appContext
            // The suffix is always "_cn.webp", so thumbnail holds only the base name.
            return "file:///android_asset/camera_res/thumb/" + thumbnail + "_cn.webp"
        }

    /**
     * Null when pribeNo is null.
     */
    val lutPath: String?
        get() = pribeNo?.let { LutLoader.getLutPath(it) }

    fun mapLutIntensity(intensity: Int): Float {
        // For example, 150 becomes 100 and then 1.0; with minLutIntensity 20, an input of 10 gives
        // 0.1, which is raised to 0.2.
        val p = MathUtil.clampInt(intensity, 0, 100) / 100f
        return MathUtil.clamp(p, minLutIntensity / 100f, maxLutIntensity / 100f)
    }

}
