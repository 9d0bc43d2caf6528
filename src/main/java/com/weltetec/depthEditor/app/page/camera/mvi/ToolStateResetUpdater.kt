/*
 * Returns a copy of the top resolution state with ratio config index 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToolStateResetUpdater : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState = state.copy(
        ratioConfigIndex = 1
    )
}
