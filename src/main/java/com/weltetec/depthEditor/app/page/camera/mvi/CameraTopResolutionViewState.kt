package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 录像分辨率
 */
data class CameraTopResolutionViewState constructor(
    val show: Boolean = false,
    val videoFps: Int = 30,
    val resolution: Int = 1,
    val disableFps30: Boolean = false,
    val disable1080P: Boolean = false,
    val disable2K: Boolean = false,
    val disable4K: Boolean = false,
    val hide1080P: Boolean = false,
    val hide2K: Boolean = false,
    val hide4K: Boolean = false,
) : ShowableState {
    override fun isShow() = show
}
