/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled false and isTimerHidden true,
 * keeping all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseTrueB : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = true
        )
    }

}
