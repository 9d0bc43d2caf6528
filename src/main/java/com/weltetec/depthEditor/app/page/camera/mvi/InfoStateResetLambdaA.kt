/*
 * Sets lastPanel to 7 and seconds to 0; other params fields are copied unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object InfoStateResetLambdaA : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(lastPanel = 7, seconds = 0)
    }
}
