/*
 * Reducer that sets flashMode on the shared camera state to 1001 and leaves every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateLambda3 : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState = state.copy(flashMode = 1001)
}
