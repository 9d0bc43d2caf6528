/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled and isTimerHidden set false
 * and the remaining fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseD2 : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
