/*
 * Copies the shared camera state with flashMode replaced by newFlashMode;
 * ResetSharedFlashModeReducer writes 1003 instead.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetFlashModeReducer(private val newFlashMode: Int) : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateState: SharedCameraState): SharedCameraState {
        return updateState.copy(
            flashMode = newFlashMode
        )
    }
}
