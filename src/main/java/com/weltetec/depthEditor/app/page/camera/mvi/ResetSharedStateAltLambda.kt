/*
 * Reducer that sets the shared state's flashMode to 1003 and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateAltLambda : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            flashMode = 1003,
        )
    }
}
