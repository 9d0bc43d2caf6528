/*
 * Returns the beauty state with faceSticker turned off and all remaining fields carried over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetRecordingStateAlt : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(p1: CameraBottomBeautyState): CameraBottomBeautyState {
        return p1.copy(
            faceSticker = false
        )
    }
}
