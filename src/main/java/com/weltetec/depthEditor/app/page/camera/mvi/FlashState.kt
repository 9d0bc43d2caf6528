/*
 * As a ShowableState, FlashState answers isShow from one field only; the many other fields are
 * data for the flash panel and do not count toward visibility.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Flash state of the camera page; the view model builds it with its first four fields.
 */
data class FlashState(
    val mode: Int = 0,
    val flashMode: Int = 0,
    val show: Boolean = false,
    val flashOn: Boolean = false,
    val tabIndex: Int = 0,
    val torchWidth: Int = 0,
    val timerSeconds: Int = 0,
    val flashStatus: Int = 0,
    val videoCount: Int = 0,
    val level: Int = 0,
    val selectedIndex: Int = 0,
    val cameraFacing: Int = 0,
    val selectedMode: Int = 0,
    val flashType: Int = 0,
    val needFlash: Boolean = false,
    val enable: Boolean = false,
    val showOverlay: Boolean = false,
    val isFrontCamera: Boolean = false,
    val mCurrentMode: Int = 0,
    val beautySelected: Boolean = false,
    val type: Int = 0,
    val compact: Boolean = false,
) : ShowableState {
    /**
     * Only show is read: a copy with showOverlay or enable set to true and show set to false still
     * reports not shown.
     */
    override fun isShow(): Boolean = show
}
