/*
 * Top ratio bar state, hidden by default; isShow simply reports the show flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 顶部比例
 */
data class CameraTopRatioViewState(
    val show: Boolean = false,
    val ratioType: Int = 1101,
) : ShowableState {
    override fun isShow() = show
}
