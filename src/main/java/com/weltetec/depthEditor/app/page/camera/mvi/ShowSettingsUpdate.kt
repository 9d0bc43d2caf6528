/*
 * Reducer that copies the bottom params state with showSettingsPanel set to true; panelType is
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowSettingsUpdate: Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState =
        updateState.copy(showSettingsPanel = true)

}
