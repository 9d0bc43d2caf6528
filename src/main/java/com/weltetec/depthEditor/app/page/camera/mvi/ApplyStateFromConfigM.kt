/*
 * Reducer that copies a CameraOverlayState, setting its first constructor field to true and flash
 * from NewYearPromo.isEndingToday().
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo

object ApplyStateFromConfigM : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return state.copy(true, flash = NewYearPromo.isEndingToday())
    }
}
