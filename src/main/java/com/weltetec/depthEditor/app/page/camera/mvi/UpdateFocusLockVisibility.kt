/*
 * Reducer that sets CameraFocusExposureState.show from the current CameraSettingManager setting,
 * which it reads fresh on every invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager

object UpdateFocusLockVisibility :
    (CameraFocusExposureState) -> CameraFocusExposureState {
    override fun invoke(
        state: CameraFocusExposureState,
    ): CameraFocusExposureState {
        // The setting is inverted, so a true setting gives show false and a false setting gives
        // show true.
        val hide = CameraSettingManager.settingModel.isHideFocusAndExposureLock
        return state.copy(
            show = !hide,
        )
    }

}
