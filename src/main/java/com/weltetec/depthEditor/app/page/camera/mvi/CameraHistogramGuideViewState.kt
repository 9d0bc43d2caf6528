/*
 * Holds whether the camera histogram guide is shown; hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraHistogramGuideViewState(
    val show: Boolean = false,
)
