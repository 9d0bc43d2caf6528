package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

/**
 * 显示摄像风险提示
 */
data class CameraErrorOverlayViewState(
    val show: Boolean = false,
    val textResId: Int = R.string.general_error_text,
)
