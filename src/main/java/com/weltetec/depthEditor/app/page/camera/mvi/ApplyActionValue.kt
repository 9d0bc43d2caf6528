/*
 * Maps the error overlay state to a copy with errorFlag set and textResId taken from the held
 * action, which must be a SetValueAction or the cast throws.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyActionValue(private val action: CameraAction) : Function1<CameraErrorOverlayViewState, CameraErrorOverlayViewState> {
    override operator fun invoke(state: CameraErrorOverlayViewState): CameraErrorOverlayViewState =
        state.copy(errorFlag = true, textResId = (action as CameraAction.SetValueAction).textResId)
}
