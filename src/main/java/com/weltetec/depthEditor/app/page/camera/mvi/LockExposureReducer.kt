/*
 * Copies the focus/exposure state, setting isLockExposure to the constructor flag, so one class
 * serves both true and false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class LockExposureReducer(
    private val isLockExposure: Boolean
) : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(s: CameraFocusExposureState): CameraFocusExposureState {
        return s.copy(isLockExposure = isLockExposure)
    }
}
