/*
 * A reducer that sets the top resolution state's resolution to 1, which is the same result as the
 * other step-one reducer gives.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

object ShutterStepOneTwoLambda : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(selfState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return selfState.copy(resolution = 1)
    }
}
