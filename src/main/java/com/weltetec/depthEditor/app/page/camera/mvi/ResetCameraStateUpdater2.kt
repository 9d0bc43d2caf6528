/*
 * Stateless reducer that sets cameraShootMode to 1 and leaves the rest of the top menu state
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraStateUpdater2 : Function1<CameraTopMenuViewState, CameraTopMenuViewState> {
    override fun invoke(state: CameraTopMenuViewState): CameraTopMenuViewState {
        return state.copy(cameraShootMode = 1)
    }
}
