/*
 * Returns a copy of the focus/exposure state with isLockExposure false; the focus lock stays as it
 * was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearLocksReducer : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(s: CameraFocusExposureState): CameraFocusExposureState {
        return s.copy(isLockExposure = false)
    }
}
