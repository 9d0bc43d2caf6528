/*
 * Returns a copy of the bottom params state with the selected time index set to 4.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object OptionsStateResetUpdater : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState = state.copy(
        selectTimeIndex = 4
    )
}
