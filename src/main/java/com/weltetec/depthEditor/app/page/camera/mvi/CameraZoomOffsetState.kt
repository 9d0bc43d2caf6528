package com.weltetec.depthEditor.app.page.camera.mvi

/** The zoom mode that the zoom ring currently stands on. */
data class CameraZoomOffsetState(
    val currentZoomMode: CameraZoomMode = CameraZoomMode.Macro,
)
