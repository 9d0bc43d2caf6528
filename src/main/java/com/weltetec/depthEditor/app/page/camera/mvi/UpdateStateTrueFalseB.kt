/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled true and isTimerHidden false,
 * with remaining fields carried over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueFalseB : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = false
        )
    }

}
