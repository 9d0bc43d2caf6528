/*
 * Copies the top resolution state with lidarAvailable set to false and leaves the other fields as
 * they were. The view model passed in is never read.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

class DslrStateReset(private val viewModel: DslrCameraViewModel) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {

    override fun invoke(prev: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return prev.copy(
            lidarAvailable = false
        )
    }

}
