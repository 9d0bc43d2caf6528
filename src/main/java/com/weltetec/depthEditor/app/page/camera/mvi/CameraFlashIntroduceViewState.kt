package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 闪光灯说明view显隐等
 */
data class CameraFlashIntroduceViewState(
    val show: Boolean = false,
    val showFlashMode: Int = 0
)
