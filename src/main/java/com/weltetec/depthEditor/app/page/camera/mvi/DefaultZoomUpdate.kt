/*
 * Resets the shared zoomValue to the value CameraSettings.getDefaultZoom returns each time this
 * runs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object DefaultZoomUpdate : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(zoomValue = CameraSettings.getDefaultZoom())
    }
}
