/*
 * Writes the isLockExposure flag fixed at construction into isExposureLock, keeping other focus
 * exposure fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class LockExposureLambda(private val isLockExposure: Boolean) : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(state: CameraFocusExposureState): CameraFocusExposureState {
        return state.copy(isExposureLock = isLockExposure)
    }
}
