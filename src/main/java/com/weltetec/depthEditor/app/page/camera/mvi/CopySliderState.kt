/*
 * Builds a fresh state that keeps only filterId and sets dismiss to false; any other properties
 * take constructor defaults rather than their old values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CopySliderState : Function1<CameraImportedElreVanViewState, CameraImportedElreVanViewState> {
    override fun invoke(state: CameraImportedElreVanViewState): CameraImportedElreVanViewState {
        return CameraImportedElreVanViewState(
            dismiss = false,
            filterId = state.filterId
        )
    }
}
