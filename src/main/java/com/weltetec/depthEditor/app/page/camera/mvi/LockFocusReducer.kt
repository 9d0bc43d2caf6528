/*
 * Copies the focus/exposure state, setting isLockFocus to the constructor flag; passing false
 * matches ClearLocksFocusReducer's output.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class LockFocusReducer(
    private val isLockFocus: Boolean
) : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(s: CameraFocusExposureState): CameraFocusExposureState {
        return s.copy(isLockFocus = isLockFocus)
    }
}
