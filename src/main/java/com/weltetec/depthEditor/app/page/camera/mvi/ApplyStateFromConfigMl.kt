/*
 * Copies the incoming CameraOverlayState with its first positional field set to true and flash
 * taken from NewYearPromo.isEndingToday().
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo

object ApplyStateFromConfigMl : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return state.copy(true, flash = NewYearPromo.isEndingToday())
    }
}
