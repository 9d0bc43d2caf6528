/*
 * Sets the shared videoRatio to 1003, the same value that ResetVideoRatioUpdate writes, and keeps
 * all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearVideoRatioUpdate : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = 1003
        )
    }
}
