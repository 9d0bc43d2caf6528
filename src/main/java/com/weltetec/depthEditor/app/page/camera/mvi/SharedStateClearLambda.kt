/*
 * Singleton updater that copies the shared state with zoomValue 0f and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateClearLambda : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(
        updateSharedState: SharedCameraState
    ): SharedCameraState {
        return updateSharedState.copy(
            zoomValue = 0f
        )
    }

}
