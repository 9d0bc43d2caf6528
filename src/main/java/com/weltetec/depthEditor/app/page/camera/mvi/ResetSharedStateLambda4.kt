/*
 * Reducer that sets the shared state's flashMode to 1001 and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateLambda4 : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            flashMode = 1001,
        )
    }
}
