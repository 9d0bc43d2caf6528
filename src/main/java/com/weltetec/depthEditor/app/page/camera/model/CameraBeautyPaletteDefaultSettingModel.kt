/*
 * Default palette values: a mode name, float face and shape intensities, and an integer lut
 * intensity.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraBeautyPaletteDefaultSettingModel(
    val mode: String = "original",
    val faceIntensity: Float = 0.7333f,
    val shapeIntensity: Float = 0.3333f,
    val lutIntensity: Int = 0,
)
