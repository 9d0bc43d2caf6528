/*
 * Copies the shared state with videoRatio 1002, differing from SharedStateUpdateLambda2 only in
 * that value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdateLambda22 : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(
        updateSharedState: SharedCameraState
    ): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = 1002
        )
    }

}
