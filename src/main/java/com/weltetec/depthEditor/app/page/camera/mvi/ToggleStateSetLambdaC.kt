package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleStateSetLambdaC : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        // Sets show false; identical in effect to ToggleStateSetLambda and
        // ToggleStateSetLambdaB.
        return state.copy(show = false)
    }
}
