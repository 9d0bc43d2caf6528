/*
 * Sets lastPanel to -1 and seconds to 0, unlike InfoStateClearLambda which keeps seconds.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object InfoStateResetLambdaB : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(lastPanel = -1, seconds = 0)
    }
}
