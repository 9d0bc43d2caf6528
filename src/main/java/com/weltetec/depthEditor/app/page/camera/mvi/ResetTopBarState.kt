/*
 * Hides the top ratio bar but keeps the ratio chosen by ApplyActionToTopBar.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetTopBarState:(CameraTopRatioViewState) -> CameraTopRatioViewState{

    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        return state.copy(show=false)
    }
}
