/*
 * Reducer that shows the preset panel by copying its nested state with show set to true, leaving
 * the filter panel and flags untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowPresetPanelUpdater : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState {
        return state.copy(braviNorPanelViewState = state.braviNorPanelViewState.copy(show = true))
    }
}
