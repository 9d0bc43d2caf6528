/*
 * Returns a new event-intercept state with enabled set, ignoring the incoming state entirely.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleStateEnableUpdater : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(state: CameraEventInterceptViewState): CameraEventInterceptViewState {
        return CameraEventInterceptViewState(
            enabled = true
        )
    }
}
