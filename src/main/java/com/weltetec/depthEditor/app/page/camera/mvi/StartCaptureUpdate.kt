package com.weltetec.depthEditor.app.page.camera.mvi

/** The capture state once the shutter starts a shot. */
object StartCaptureUpdate : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(state: CameraBottomParamsViewState2) = state.copy(capturing = true)
}
