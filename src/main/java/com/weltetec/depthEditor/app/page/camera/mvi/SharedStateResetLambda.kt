/*
 * Singleton updater copying the shared state with videoRatio set to 1003; other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateResetLambda : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(
        updateSharedState: SharedCameraState
    ): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = 1003
        )
    }

}
