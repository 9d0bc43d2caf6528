/*
 * Copies the shared state with videoRatio 1003, the same value SharedStateResetLambda writes, and
 * keeps the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdateLambda2 : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(
        updateSharedState: SharedCameraState
    ): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = 1003
        )
    }

}
