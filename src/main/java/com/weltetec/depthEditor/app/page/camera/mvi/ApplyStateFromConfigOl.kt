/*
 * Copies the CameraOverlayState with its first positional field true and flash read from
 * SpringFestivalPromo.isEndingToday(), evaluated again on each invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo

object ApplyStateFromConfigOl : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return state.copy(true, flash = SpringFestivalPromo.isEndingToday())
    }
}
