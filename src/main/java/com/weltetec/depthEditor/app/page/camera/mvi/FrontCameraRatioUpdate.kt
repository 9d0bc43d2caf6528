/*
 * A reducer that sets the front-camera flag on a SharedCameraState. It reloads the saved image and
 * video ratio types from CameraSettings preferences on every call, not once at construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

class FrontCameraRatioUpdate(
    private val shouldBeFrontCamera: Boolean
) : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        // The value falls back to 1101 for image and 1102 for video, both when the key is missing
        // and when getPrefs() returns null.
        val imageRatioType =
            CameraSettings.getPrefs()?.getInt("camera_image_ratio_type", 1101) ?: 1101
        val videoRatioType =
            CameraSettings.getPrefs()?.getInt("camera_video_ratio_type", 1102) ?: 1102
        return updateSharedState.copy(
            isFrontCamera = shouldBeFrontCamera,
            imageRatio = imageRatioType,
            videoRatio = videoRatioType
        )
    }
}
