/*
 * Returns a copy of a top ratio state with ratioType set to the fixed value 1108.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetProgressStateAction : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(updateState: CameraTopRatioViewState): CameraTopRatioViewState {
        return updateState.copy(ratioType = 1108)
    }
}
