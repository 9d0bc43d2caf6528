package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Stateless; only sets isShow, so calling it twice has the same effect as once.
 */
object ShowStateLambda : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {
    override fun invoke(updateState: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return updateState.copy(
            isShow = true,
        )
    }
}
