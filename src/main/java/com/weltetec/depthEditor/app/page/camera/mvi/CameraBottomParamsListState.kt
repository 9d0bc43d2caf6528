package com.weltetec.depthEditor.app.page.camera.mvi

/** The manual parameter (white balance, ISO, shutter, EV) list of the bottom bar and its position. */
data class CameraBottomParamsListState(
    val list: List<Int> = emptyList(),
    val currentIndex: Int = 0,
    val focusIntensity: Int = 0,
)
