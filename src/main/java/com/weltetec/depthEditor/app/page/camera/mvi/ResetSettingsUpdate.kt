/*
 * Reducer that copies the bottom params state with panelType set to 2; other fields are unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSettingsUpdate: Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState = updateState.copy(panelType = 2)
}
