/*
 * Reducer returning a copy of CameraAwbControlViewState with expLevel set to 0; all other fields
 * are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetExposureLambda : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        return state.copy(expLevel = 0              )
    }
}
