package com.weltetec.depthEditor.app.page.camera.mvi

object NullableFieldLambda : (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(state: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        // Sets show false; every other field of the zoom view state is kept.
        return state.copy(show = false)
    }
}
