/*
 * Reducer holding a public ratioType; invoking it copies the top ratio view state with
 * selectedRatio set to that value and every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState

class SetRatioTypeUpdate(
    val ratioType: Int,
) : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        return state.copy(
            selectedRatio = ratioType
        )
    }
}
