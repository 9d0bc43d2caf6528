/*
 * Reducer that copies the float view state with isAnimating set to false and duration zeroed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetAllFlagsUpdate: Function1<CameraFloatViewState, CameraFloatViewState> {
    override fun invoke(updateState: CameraFloatViewState): CameraFloatViewState = updateState.copy(isAnimating = false, duration = 0)

}
