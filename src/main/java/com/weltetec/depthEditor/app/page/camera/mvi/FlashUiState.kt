package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class FlashUiState(
    val shootState: Int = 0,
    val flashMode: Int = 0,
    val captureInProgress: Int = 0,
    val isFlashOn: Boolean = false,
    val selectTimerIndex: Int = 0,
)
