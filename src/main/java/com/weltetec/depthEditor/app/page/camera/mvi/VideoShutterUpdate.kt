package com.weltetec.depthEditor.app.page.camera.mvi

/** Entering video from the photo page: the shutter shows shoot mode 1, the video mode. */
object VideoShutterUpdate : (CameraTopMenuViewState) -> CameraTopMenuViewState {
    override fun invoke(state: CameraTopMenuViewState): CameraTopMenuViewState = state.copy(cameraShootMode = 1)
}
