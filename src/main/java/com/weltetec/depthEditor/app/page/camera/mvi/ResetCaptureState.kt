/*
 * Reducer that clears isVideoMode on the bottom beauty state and keeps its other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCaptureState : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(isVideoMode = false)
    }
}
