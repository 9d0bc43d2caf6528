package com.weltetec.depthEditor.app.page.camera.mvi

/** The zoom mode that the photo camera returns to once a filter or remove-background ends. */
enum class CameraZoomMode {
    Macro,
}
