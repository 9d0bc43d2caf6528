/*
 * Rebuilds the color panel state with both sub-panels hidden, then adds the view model's capture
 * readiness and live-photo block flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ColorPanelStateUpdate(
    private val state: CameraColorPanelViewState,
    private val viewModel: CameraViewModel2,
) : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        val braviNorPanelViewState = updateState.braviNorPanelViewState.copy(show = false)
        val filterState = updateState.cameraFilterPanelViewState.copy(show = false)
        // This copies the constructor's state, not updateState, and fills its first four
        // parameters by position.
        return state.copy(
            braviNorPanelViewState,
            filterState,
            viewModel.isReadyToCapture(),
            viewModel.isLivePhotoBlocked
        )
    }
}
