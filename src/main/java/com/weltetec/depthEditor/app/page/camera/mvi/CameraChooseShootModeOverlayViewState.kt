/*
 * State for the shoot mode overlay, hidden and manual by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraChooseShootModeOverlayViewState(
    val show: Boolean = false, val shootMode: String = "manual",
    val photoFrameMode: Int? = null,
    val liveMode: Int = 0,
)
