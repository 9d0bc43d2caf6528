package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleStateSetLambdaB : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        // Sets show false, the same result as ToggleStateSetLambda and ToggleStateSetLambdaC.
        return state.copy(show = false)
    }
}
