/*
 * Sets the shared videoRatio to 1003, the same value that ClearVideoRatioUpdate writes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetVideoRatioUpdate : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = 1003
        )
    }
}
