package com.weltetec.depthEditor.app.page.camera.mvi

object ResetShootState : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        // Sets beautyMode to 0; other fields kept.
        return updateState.copy(beautyMode = 0)
    }
}
