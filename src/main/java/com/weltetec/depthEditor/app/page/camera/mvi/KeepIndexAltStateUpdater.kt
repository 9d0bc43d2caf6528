/*
 * Hides the continuous-finish tips by copying the state with show set to false, keeping all other
 * fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object KeepIndexAltStateUpdater :
    (CameraContinuousFinishTipsViewState) -> CameraContinuousFinishTipsViewState {
    override fun invoke(state: CameraContinuousFinishTipsViewState) =
        state.copy(show = false)
}
