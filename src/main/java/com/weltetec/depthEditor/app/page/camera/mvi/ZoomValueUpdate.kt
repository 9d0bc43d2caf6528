/*
 * Copies the zoom value from a SetZoomEvent into the shared state; any other CameraAction3 throws
 * ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ZoomValueUpdate(
    private val action: CameraAction3
) : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(zoomValue = (action as CameraAction3.SetZoomEvent).zoomValue)
    }
}
