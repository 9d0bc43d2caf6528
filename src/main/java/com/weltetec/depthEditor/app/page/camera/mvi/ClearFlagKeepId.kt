/*
 * Builds a new imported-item view state with show false, carrying over only the id from the
 * previous state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagKeepId : (CameraImportedElreVanViewState) -> CameraImportedElreVanViewState {
    override fun invoke(state: CameraImportedElreVanViewState): CameraImportedElreVanViewState {
        return CameraImportedElreVanViewState(
            show = false,
            id = state.id
        )
    }
}
