package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets isShow false; every other field of the control state is kept.
 */
object ToggleStateSetLambda : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        return state.copy(isShow = false)
    }
}
