package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class CameraFocusExposureState(
    val isLockFocus: Boolean = false,
    val show: Boolean = false,
    val isLockExposure: Boolean = false,
    val lensFocusing: Boolean = false,
    val visibility: Boolean = false,
)
