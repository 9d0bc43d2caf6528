/*
 * Returns a copy of the error overlay state with errorFlag false and every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagKeepValueA : Function1<CameraErrorOverlayViewState, CameraErrorOverlayViewState> {
    override operator fun invoke(state: CameraErrorOverlayViewState): CameraErrorOverlayViewState = state.copy(errorFlag = false)
}
