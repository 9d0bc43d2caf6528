/*
 * Holds the AWB control's visibility and mode, which default to hidden and mode 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraAwbControlViewState(
    val show: Boolean = false,
    val mode: Int = 0,
)
