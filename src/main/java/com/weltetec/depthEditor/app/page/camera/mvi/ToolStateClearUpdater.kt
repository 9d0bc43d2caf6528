/*
 * Returns a copy of the top resolution state with ratio config index 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToolStateClearUpdater : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState = state.copy(
        ratioConfigIndex = 0
    )
}
