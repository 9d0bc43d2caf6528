/*
 * Sets isLockFocus to the value given to the constructor, true or false, and leaves every other
 * field of the focus exposure state unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetLockFocusReducer(private val isLockFocus: Boolean) : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(updateState: CameraFocusExposureState): CameraFocusExposureState {
        return updateState.copy(
            isLockFocus = isLockFocus
        )
    }
}
