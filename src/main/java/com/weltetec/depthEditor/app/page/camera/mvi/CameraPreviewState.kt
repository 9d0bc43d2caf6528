package com.weltetec.depthEditor.app.page.camera.mvi

/** The photo camera's preview: zoom, rotation and mirror, saved and restored together. */
data class CameraPreviewState(
    val zoomValue: Float = 1f,
    val rotation: Int = 0,
    val mirror: Boolean = false,
)
