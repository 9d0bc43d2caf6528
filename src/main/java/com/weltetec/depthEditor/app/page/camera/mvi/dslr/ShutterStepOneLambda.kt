/*
 * A reducer that sets the top resolution state's resolution to 1 and leaves the show flag and
 * other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

object ShutterStepOneLambda : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(selfState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return selfState.copy(resolution = 1)
    }
}
