/*
 * Opens the settings panel by setting enableSettingsPanel to true, and clears enableLatticeRule in
 * the same copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableSettingsFlag : Function1<CameraFloatViewState, CameraFloatViewState> {
    override fun invoke(state: CameraFloatViewState): CameraFloatViewState {
        return state.copy(
            enableSettingsPanel = true,
            enableLatticeRule = false
        )
    }
}
