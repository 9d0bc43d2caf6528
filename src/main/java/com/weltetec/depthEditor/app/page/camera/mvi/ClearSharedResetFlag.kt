/*
 * Reducer returning a copy of the shared camera state with isReset set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ClearSharedResetFlag: (CameraSharedViewState) -> CameraSharedViewState   {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(
            isReset = false
        )
    }
}
