/*
 * Ignores the incoming white balance introduce state and returns a new one with show false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideWhiteBalanceIntroduceState : (CameraWhiteBalanceIntroduceViewState) -> CameraWhiteBalanceIntroduceViewState {
    override fun invoke(state: CameraWhiteBalanceIntroduceViewState): CameraWhiteBalanceIntroduceViewState {
        return CameraWhiteBalanceIntroduceViewState(show = false)
    }
}
