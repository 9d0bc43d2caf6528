package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class ShootModeState(
    val cameraShootMode: Int = 0,
    val isFrontCamera: Boolean = false,
    val videoDuration: Int = 0,
)
