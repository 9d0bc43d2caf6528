/*
 * Reducer that passes true and NewYearPromo.isEndingToday() positionally to copy's first two
 * parameters, checking that flag again on every invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo

object UpdateStateWithConfigFlag : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        val flag = NewYearPromo.isEndingToday()
        return state.copy(true, flag)
    }

}
