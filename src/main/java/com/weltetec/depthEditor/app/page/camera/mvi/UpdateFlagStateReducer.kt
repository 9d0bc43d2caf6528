/*
 * Reducer that sets the top ratio state's mode to 1107 through copy and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagStateReducer : (CameraTopRatioViewState) -> CameraTopRatioViewState {

    override fun invoke(it: CameraTopRatioViewState): CameraTopRatioViewState {
        return it.copy(mode = 1107)
    }
}
