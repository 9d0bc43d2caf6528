/*
 * Reducer that returns a fresh copy of the DSLRCameraIntroduceViewState with every field carried
 * over unchanged from the input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState

object CameraFocusCopyUpdater : (DSLRCameraIntroduceViewState) -> DSLRCameraIntroduceViewState {

    override fun invoke(viewState: DSLRCameraIntroduceViewState): DSLRCameraIntroduceViewState {
        return viewState.copy()
    }
}
