/*
 * Reducer that copies the top menu state with cameraId set to 0, keeping the rest.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetTopMenuCameraId: Function1<CameraTopMenuViewState, CameraTopMenuViewState> {
    override fun invoke(updateState: CameraTopMenuViewState): CameraTopMenuViewState =
        updateState.copy(cameraId = 0)

}
