/*
 * Closes the settings panel and clears enableLatticeRule together, so both flags are false after
 * the copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSettingsState : Function1<CameraFloatViewState, CameraFloatViewState> {
    override fun invoke(state: CameraFloatViewState): CameraFloatViewState {
        return state.copy(
            enableSettingsPanel = false,
            enableLatticeRule = false
        )
    }
}
