package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 闪光灯 黑幕显隐等
 */
data class CameraFlashOverlayViewState(
    val show: Boolean = false
)
