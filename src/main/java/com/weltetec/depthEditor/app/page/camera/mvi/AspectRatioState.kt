package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class AspectRatioState(
    val isFirstOptionEnabled: Boolean = false,
    val isSecondOptionEnabled: Boolean = false,
    val isThirdOptionEnabled: Boolean = false,
    val isFourthOptionEnabled: Boolean = false,
    val isVideoSelect: Boolean = false,
    val isPhotoSelect: Boolean = false,
    val isSelectProDraw: Boolean = false,
    val isSelectFullChecked: Boolean = false,
    val isShowMenu: Boolean = false,
    val aspect1Selected: Boolean = false,
)
