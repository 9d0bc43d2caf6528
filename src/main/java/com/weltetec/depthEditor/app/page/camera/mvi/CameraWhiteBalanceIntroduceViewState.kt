/*
 * Holds whether the white balance introduction view shows, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraWhiteBalanceIntroduceViewState(
    val show: Boolean = false
)
