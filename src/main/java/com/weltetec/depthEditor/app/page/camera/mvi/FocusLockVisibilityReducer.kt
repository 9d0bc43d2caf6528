/*
 * Shows the focus and exposure lock unless the shared camera settings hide it, reading the setting
 * afresh on each invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager

object FocusLockVisibilityReducer : (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(state: CameraFocusExposureState): CameraFocusExposureState {
        return state.copy(
            show = !CameraSettingManager.INSTANCE.settingModel.isHideFocusAndExposureLock
        )
    }
}
