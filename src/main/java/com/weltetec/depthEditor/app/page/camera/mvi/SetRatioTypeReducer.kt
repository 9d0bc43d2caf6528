/*
 * Replaces ratioType in the top ratio view state with the Int from the constructor, stored as
 * given with no range check.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetRatioTypeReducer(private val ratioType: Int) : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(updateState: CameraTopRatioViewState): CameraTopRatioViewState {
        return updateState.copy(ratioType = ratioType)
    }
}
