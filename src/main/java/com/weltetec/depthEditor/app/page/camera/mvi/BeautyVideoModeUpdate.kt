/*
 * Marks the bottom beauty state as video mode and leaves all other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BeautyVideoModeUpdate : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(isVideoMode = true)
    }
}
