package com.weltetec.depthEditor.app.page.camera.mvi

object HideFlagReducer : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(state: CameraEventInterceptViewState): CameraEventInterceptViewState {
        // The event interception always ends after a save, whatever its previous value.
        return state.copy(show = false)
    }
}
