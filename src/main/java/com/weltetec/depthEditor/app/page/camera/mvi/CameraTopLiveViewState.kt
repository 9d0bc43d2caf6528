/*
 * Live-mode state with separate disable and hide flags for 2K and 4K; isShow reports the show flag
 * to ShowableState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopLiveViewState(
    val show: Boolean = false,
    val disable2K: Boolean = false,
    val disable4K: Boolean = false,
    val hide2K: Boolean = false,
    val hide4K: Boolean = false,
    val liveMode: Int = 0
) : ShowableState {
    override fun isShow() = show
}
