/*
 * Holds the camera top bar's timer state; isShow reports only show and ignores
 * isTopTimerPanelShow.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopTimerState(
    val show: Boolean = false,
    val timerMode: Int = 0,
    val isTopTimerPanelShow: Boolean = false,
): ShowableState {
    override fun isShow(): Boolean = show
}
