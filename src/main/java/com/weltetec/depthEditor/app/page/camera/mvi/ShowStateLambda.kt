package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Stateless; only sets show, so calling it twice has the same effect as once.
 */
object ShowStateLambda : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {
    override fun invoke(updateState: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return updateState.copy(
            show = true,
        )
    }
}
