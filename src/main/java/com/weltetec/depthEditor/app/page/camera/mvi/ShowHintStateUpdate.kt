/*
 * Reducer that shows the camera-picture tip overlay whatever the incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.R

object ShowHintStateUpdate : (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState {
    override fun invoke(updateState: CameraErrorOverlayViewState): CameraErrorOverlayViewState {
        // A new instance rather than a copy resets every other overlay field to its default.
        return CameraErrorOverlayViewState(
            show = true,
            textResId = R.string.app_toast_camera_picture_tips
        )
    }
}
