package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class SharedCameraState(
    val flashMode: Int = 0,
    val videoRatio: Int = 0,
    val selectedModeId: Int = 0,
    val imageRatio: Int = 0,
    val haveRecordAudioPermission: Int = 0,
    val zoomValue: Float = 0f,
)
