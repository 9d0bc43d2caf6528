/*
 * Reducer that sets show to true on the continuous side zoom state and copies everything else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowPanelState: (ContinuousSideZoomViewState) -> ContinuousSideZoomViewState {
    override fun invoke(updateState: ContinuousSideZoomViewState): ContinuousSideZoomViewState =
        updateState.copy(show = true)
}
