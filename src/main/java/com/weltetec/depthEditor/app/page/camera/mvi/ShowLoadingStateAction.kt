/*
 * Returns a copy of a continuous guide view state with show set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowLoadingStateAction : (CameraContinuousGuideViewState) -> CameraContinuousGuideViewState {
    override fun invoke(updateState: CameraContinuousGuideViewState): CameraContinuousGuideViewState {
        return updateState.copy(show = true)
    }
}
