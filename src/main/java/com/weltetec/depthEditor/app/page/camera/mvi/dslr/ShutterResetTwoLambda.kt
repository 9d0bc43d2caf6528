/*
 * A reducer that sets the top resolution state's resolution to 0 without changing whether that
 * state is shown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

object ShutterResetTwoLambda : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(selfState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return selfState.copy(resolution = 0)
    }
}
