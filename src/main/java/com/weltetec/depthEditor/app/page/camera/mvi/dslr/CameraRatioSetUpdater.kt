/*
 * Reducer built with a ratio type that copies the top ratio view state with ratioType replaced and
 * other fields left as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState

class CameraRatioSetUpdater(private val ratioType: Int) : (CameraTopRatioViewState) -> CameraTopRatioViewState {

    override fun invoke(viewState: CameraTopRatioViewState): CameraTopRatioViewState {
        return viewState.copy(ratioType = ratioType)
    }
}
