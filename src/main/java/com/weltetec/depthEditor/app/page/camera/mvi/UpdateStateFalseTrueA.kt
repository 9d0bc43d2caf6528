/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled false and isTimerHidden true,
 * carrying over the remaining fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseTrueA : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = true
        )
    }

}
