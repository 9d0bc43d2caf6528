/*
 * Writes the fixed flashMode 1003 into the shared camera state, while SetFlashModeReducer writes a
 * mode the caller gives.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedFlashModeReducer : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateState: SharedCameraState): SharedCameraState {
        return updateState.copy(
            flashMode = 1003
        )
    }
}
