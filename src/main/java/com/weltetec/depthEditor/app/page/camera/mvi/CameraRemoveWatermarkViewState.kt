/*
 * Visibility flag for the camera remove-watermark prompt, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraRemoveWatermarkViewState(
    val show: Boolean = false,
)
