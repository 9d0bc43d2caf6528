/*
 * Returns a copy of the focus/exposure state with isLockFocus false, leaving the exposure lock
 * untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearLocksFocusReducer : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(s: CameraFocusExposureState): CameraFocusExposureState {
        return s.copy(isLockFocus = false)
    }
}
