/*
 * Reducer that clears shouldScrollTo in the nested filter panel state, copying both the outer
 * color panel state and the inner one.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object UpdateSettingsLambda : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState {
        return state.copy(
            cameraFilterPanelViewState = state.cameraFilterPanelViewState.copy(
                shouldScrollTo = false
            )        )
    }
}
