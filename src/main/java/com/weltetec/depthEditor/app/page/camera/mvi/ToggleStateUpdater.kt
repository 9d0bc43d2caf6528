package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 拦截用户事件的 UpdateState
 */
internal object ToggleStateUpdater : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(updateState: CameraEventInterceptViewState): CameraEventInterceptViewState {
        // Builds a new state, so fields other than show take their
        // constructor defaults.
        return CameraEventInterceptViewState(show = true)
    }
}
