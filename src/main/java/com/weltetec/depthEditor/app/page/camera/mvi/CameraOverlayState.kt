package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Overlay state of the camera page: the two flags that the overlay reducers set.
 */
data class CameraOverlayState(
    val isGridEnabled: Boolean = false,
    val isTimerHidden: Boolean = false,
)
