/*
 * Reducer that sets imageRatio to 1105 on the top ratio bar state and leaves every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetTopBarStateLambda : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState = state.copy(
        imageRatio = 1105,
    )
}
