/*
 * Hides the top resolution panel by setting show to false and leaves every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideTopResolutionUpdate : Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {
    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return updateState.copy(
            show = false,
        )
    }
}
