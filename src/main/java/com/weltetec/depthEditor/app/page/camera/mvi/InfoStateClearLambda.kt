/*
 * Sets lastPanel to -1 and keeps seconds and every other params field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object InfoStateClearLambda : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(lastPanel = -1)
    }
}
