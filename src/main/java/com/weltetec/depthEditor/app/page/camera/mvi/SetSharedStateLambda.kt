/*
 * Reducer that copies SharedCameraState with haveRecordAudioPermission set to 1003, leaving every
 * other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetSharedStateLambda : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            haveRecordAudioPermission = 1003
        )
    }

}
