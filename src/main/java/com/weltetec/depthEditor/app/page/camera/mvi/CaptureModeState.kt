package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The photo page's capture mode that NewCameraActivity reads and moves (1 to 2 when the
 * continuous shoot mode is entered) when the camera type changes.
 */
data class CaptureModeState(
    val captureMode: Int = 0,
)
