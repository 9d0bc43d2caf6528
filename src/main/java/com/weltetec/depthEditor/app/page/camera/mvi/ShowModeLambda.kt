/*
 * Reducer returning a copy of CameraAwbControlViewState with isShowColorModel set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ShowModeLambda : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState {
        return state.copy(
            isShowColorModel = false        )
    }
}
