/*
 * Reducer that unlocks exposure by setting isLockExposure to false and leaves every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFocusState : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(updateState: CameraFocusExposureState): CameraFocusExposureState {
        return updateState.copy(isLockExposure = false)
    }
}
