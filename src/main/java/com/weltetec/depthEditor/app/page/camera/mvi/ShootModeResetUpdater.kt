package com.weltetec.depthEditor.app.page.camera.mvi

object ShootModeResetUpdater : (CameraTopMenuViewState) -> CameraTopMenuViewState {
    override fun invoke(state: CameraTopMenuViewState): CameraTopMenuViewState {
        // Only cameraShootMode changes, and every other top-menu field is carried over unchanged.
        return state.copy(
            cameraShootMode = 2,
        )
    }
}
