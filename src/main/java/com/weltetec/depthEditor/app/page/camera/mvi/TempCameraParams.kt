/*
 * Mutable holder of camera settings; defaults are zero zoom and ratioType 1101.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class TempCameraParams(
    var zoomIntensity: Float = 0f,
    var ratioType: Int = 1101,
    var flashMode: Int = 0,
    var useAutoExposure: Boolean = false,
    var liveMode: Int = 0,
)
