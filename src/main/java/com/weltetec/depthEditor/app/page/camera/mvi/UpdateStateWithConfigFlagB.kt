/*
 * Reducer that positionally passes true and the NewYearPromo.isEndingToday() result to copy's
 * first two parameters, calling the check again on each invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo

object UpdateStateWithConfigFlagB : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        val flag = NewYearPromo.isEndingToday()
        return state.copy(true, flag)
    }

}
