package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets show false; every other field of the control state is kept.
 */
object ToggleStateSetLambda : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        return state.copy(show = false)
    }
}
