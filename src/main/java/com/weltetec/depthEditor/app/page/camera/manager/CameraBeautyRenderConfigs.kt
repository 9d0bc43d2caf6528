/*
 * Holds the camera mode configuration list and turns a CameraAdjustConfiguration plus skin and
 * shape slider levels into a fresh CameraBeautyRenderConfiguration. Each skinMap and shapeMap
 * entry names an effect and a start, middle, end range. A level up to 50 scales the
 * start-to-middle span by level/50, and a higher level scales the middle-to-end span by (level -
 * 50)/50. Skin results go into beautyInfo or lutIntensity divided by 100, while shape results are
 * rescaled and handed to shapeInfo.updateIntensity with a reshape mode.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.CameraAdjustConfiguration
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyRenderConfiguration
import com.weltetec.depthEditor.app.page.camera.model.CameraModeConfiguration
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import util.MiscHelpers

internal object CameraBeautyRenderConfigs {
    /**
     * Returns the object itself, so callers expecting an instance property reach the same
     * singleton.
     */
    val instance: CameraBeautyRenderConfigs get() = this

    @JvmField
    val modeConfigs = ArrayList<CameraModeConfiguration>()

    /**
     * The start-up's load call: the configs themselves are read by ConfigLoadTask kind 1, so this
     * hands the mode configs read so far to the callback and runs the post-load task.
     */
    fun loadAsync(callback: ResultCallback<in ArrayList<CameraModeConfiguration>>?, dataPostProcessTask: Runnable?) {
        // The callback gets the shared modeConfigs list itself, so any change it makes lands in
        // modeConfigs. It runs before dataPostProcessTask, both on the calling thread, and either
        // is skipped when null.
        callback?.onResult(modeConfigs)
        dataPostProcessTask?.run()
    }

    @JvmField
    var adjustConfigB: CameraAdjustConfiguration? = null

    @JvmField
    var adjustConfigC: CameraAdjustConfiguration? = null

    @JvmField
    var adjustConfigD: CameraAdjustConfiguration? = null

    @JvmField
    var adjustConfigE: CameraAdjustConfiguration? = null

    @JvmField
    var adjustConfigF: CameraAdjustConfiguration? = null

    @JvmStatic
    fun buildRenderConfiguration(
        beautyConfiguration: CameraAdjustConfiguration,
        skinLevel: Int,
        shapeLevel: Int
    ): CameraBeautyRenderConfiguration {
        // Each call builds a new object, so the caller owns the result; effects named in neither
        // map keep the values the new object starts with.
        val beautyRenderConfigurationTmp = CameraBeautyRenderConfiguration()
        // Worked fractions: skinLevel 30 takes the first branch with span middle minus start,
        // fraction 0.6 and base start. skinLevel 80 takes the second with span end minus middle,
        // fraction 0.6 and base middle. Exactly 50 takes the first branch with fraction 1.0.
        // Levels are not clamped here, so 120 gives fraction 1.4 on the upper span.
        beautyConfiguration.skinMap.forEach { (fxName, skinRange) ->
            val redistributeLevel: Int
            if (skinLevel <= 50) {
                val intValueStart = skinRange.start
                redistributeLevel =
                    MiscHelpers.roundMultiplyAdd((skinRange.middle - intValueStart).toFloat(), skinLevel / 50.0f, intValueStart.toFloat())
            } else {
                val intValueMiddle = skinRange.middle
                redistributeLevel = MiscHelpers.roundMultiplyAdd(
                    (skinRange.end - intValueMiddle).toFloat(),
                    (skinLevel - 50) / 50.0f,
                    intValueMiddle.toFloat()
                )
            }
            // The rounded Int is divided by 100, so 45 becomes 0.45f; an fxName outside these
            // seven is ignored.
            when (fxName) {
                "smooth" -> beautyRenderConfigurationTmp.beautyInfo.smoothIntensity = redistributeLevel / 100.0f
                "skin" -> beautyRenderConfigurationTmp.beautyInfo.skinIntensity = redistributeLevel / 100.0f
                "face_plump" -> beautyRenderConfigurationTmp.beautyInfo.facePlumpIntensity = redistributeLevel / 100.0f
                "acne" -> beautyRenderConfigurationTmp.beautyInfo.acneIntensity = redistributeLevel / 100.0f
                "highlight" -> beautyRenderConfigurationTmp.beautyInfo.highlightIntensity = redistributeLevel / 100.0f
                "stereo_brow" -> beautyRenderConfigurationTmp.beautyInfo.stereoBrowIntensity = redistributeLevel / 100.0f
                "lut" -> beautyRenderConfigurationTmp.lutIntensity = redistributeLevel / 100.0f
            }
        }
        beautyConfiguration.shapeMap.forEach { (fxName, skinRange) ->
            val redistributeLevel: Int
            // shapeLevel splits at 50 exactly as skinLevel does above, using each entry's own
            // start, middle and end.
            if (shapeLevel <= 50) {
                val intValueStart = skinRange.start
                redistributeLevel =
                    MiscHelpers.roundMultiplyAdd((skinRange.middle - intValueStart).toFloat(), shapeLevel / 50.0f, intValueStart.toFloat())
            } else {
                val intValueMiddle = skinRange.middle
                redistributeLevel = MiscHelpers.roundMultiplyAdd(
                    (skinRange.end - intValueMiddle).toFloat(),
                    (shapeLevel - 50) / 50.0f,
                    intValueMiddle.toFloat()
                )
            }
            // Dividing by 100 and then applying (value + 1) / 2 maps -100..100 onto 0..1. For
            // example, redistributeLevel -40 gives value -0.4f and intensity 0.3f, 0 gives 0.5f,
            // and 100 gives 1.0f; unlisted fxNames are ignored.
            val value = redistributeLevel / 100.0f
            // All four shapes pass (value + 1) / 2; only the reshape mode differs.
            when (fxName) {
                "face_slim" -> beautyRenderConfigurationTmp.shapeInfo.updateIntensity(102, (value + 1.0f) / 2.0f)
                "nose_narrow" -> beautyRenderConfigurationTmp.shapeInfo.updateIntensity(203, (value + 1.0f) / 2.0f)
                "head_shrink" -> beautyRenderConfigurationTmp.shapeInfo.updateIntensity(600, (value + 1.0f) / 2.0f)
                "face_lower" -> beautyRenderConfigurationTmp.shapeInfo.updateIntensity(114, (value + 1.0f) / 2.0f)
            }
        }
        return beautyRenderConfigurationTmp
    }
}
