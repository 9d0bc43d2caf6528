/*
 * Reducer that sets show to the inverse of the global isHideFocusAndExposureLock setting. The
 * setting is read from CameraSettingManager each time the reducer runs, so show is false whenever
 * that setting is true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager

object UpdateFocusLockState : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(updateState: CameraFocusExposureState): CameraFocusExposureState {
        return updateState.copy(show = !CameraSettingManager.settingModel.isHideFocusAndExposureLock)
    }
}
