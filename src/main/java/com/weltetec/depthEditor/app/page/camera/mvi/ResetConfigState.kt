/*
 * Resets offsetRadio to 0f in the bottom params state, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetConfigState : Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            offsetRadio = 0f
        )
    }
}
