package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class CameraBeautyState(
    val isLuminateChecked: Boolean = false,
    val isBeautyShowSelected: Boolean = false,
    val isFocusPeaking: Boolean = false,
    val isZebra: Boolean = false,
    val isHistogram: Boolean = false,
)
