/*
 * Reducer that copies SharedCameraState with imageRatio set to 1103, leaving every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateLambda : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            imageRatio = 1103,
        )
    }
}
