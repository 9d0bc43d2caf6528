package com.weltetec.depthEditor.app.page.camera.mvi

object HideFlagReducer : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(state: CameraEventInterceptViewState): CameraEventInterceptViewState {
        // isHide always ends up false, whatever its previous value.
        return state.copy(isHide = false)
    }
}
