/*
 * Hides the top ratio view: copies the current state with show false and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState

object ClearCameraUpdate : (CameraTopRatioViewState) -> CameraTopRatioViewState{

    override fun invoke(updateState: CameraTopRatioViewState): CameraTopRatioViewState {
        return updateState.copy(show = false)
    }

}
