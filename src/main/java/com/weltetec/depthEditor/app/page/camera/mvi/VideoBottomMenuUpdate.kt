package com.weltetec.depthEditor.app.page.camera.mvi

/** Entering video from the photo page: the bottom beauty menu switches to its video form. */
object VideoBottomMenuUpdate : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState = state.copy(isVideoMode = true)
}
