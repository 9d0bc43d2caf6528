/*
 * A reducer that hides the top resolution state and leaves its resolution value as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

object ShutterResetLambda : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(selfState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return selfState.copy(show = false)
    }
}
