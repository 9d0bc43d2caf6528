/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled and isTimerHidden both set
 * true, with remaining fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueTrueC : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = true
        )
    }

}
