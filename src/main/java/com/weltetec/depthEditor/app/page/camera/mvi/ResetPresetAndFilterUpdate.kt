/*
 * Hides the preset and filter sub-panels inside the color panel state and takes all its other
 * fields from updateState; ColorPanelStateUpdate, by contrast, starts from a state passed to its
 * constructor.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPresetAndFilterUpdate : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        val braviNorPanelViewState = updateState.braviNorPanelViewState.copy(show = false)
        val cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(show = false)
        return updateState.copy(
            braviNorPanelViewState = braviNorPanelViewState,
            cameraFilterPanelViewState = cameraFilterPanelViewState
        )
    }
}
