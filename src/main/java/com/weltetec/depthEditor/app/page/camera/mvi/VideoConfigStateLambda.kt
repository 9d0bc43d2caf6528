/*
 * Reducer that loads video resolution and frame rate from the camera settings prefs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object VideoConfigStateLambda : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {

    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        // When getPrefs() returns null, resolution falls back to 0 and frame rate to 30, the same
        // defaults passed to getInt.
        return updateState.copy(
            resolution = CameraSettings.getPrefs()?.getInt("camera_video_resolution", 0) ?: 0,
            videoFps = CameraSettings.getPrefs()?.getInt("camera_video_frame_rate", 30) ?: 30,
        )
    }

}
