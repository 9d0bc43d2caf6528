/*
 * Returns a copy of the shared camera state with flashMode fixed to 1002 and every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateModeUpdate : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(flashMode = 1002)
    }
}
