package com.weltetec.depthEditor.app.page.camera.mvi

object ResetDefaultState : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        // beautyMode returns to 0; isVideoMode and remaining fields are unchanged.
        return updateState.copy(beautyMode = 0)
    }
}
