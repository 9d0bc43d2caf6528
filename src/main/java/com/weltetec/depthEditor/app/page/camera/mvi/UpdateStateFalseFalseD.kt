/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled and isTimerHidden both false
 * and other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseD : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
