/*
 * Resets the top-ratio state by copying it with cameraRatio set to the fixed code 1101, keeping
 * all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DslrRemainTimeResetLambda: Function1<CameraTopRatioViewState, CameraTopRatioViewState> {
    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        return state.copy(
            cameraRatio = 1101)
    }
}
