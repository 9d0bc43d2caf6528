/*
 * Reducer that copies the overlay state with the first positional field set to true and flash from
 * SpringFestivalPromo.isEndingToday(), evaluated on each call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo

object ApplyStateFromConfigO: (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
        return p1.copy(
            true,
            flash = SpringFestivalPromo.isEndingToday()
        )
    }
}
