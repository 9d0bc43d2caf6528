/*
 * Clears the faceSticker flag in the beauty state and copies the other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetRecordingState : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(p1: CameraBottomBeautyState): CameraBottomBeautyState {
        return p1.copy(
            faceSticker = false,
        )
    }
}
