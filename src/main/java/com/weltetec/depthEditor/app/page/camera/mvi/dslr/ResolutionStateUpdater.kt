/*
 * Copies the top resolution state with the resolution fixed at construction and keeps all other
 * fields, so every invocation applies that same resolution.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

class ResolutionStateUpdater(private val resolution: Int) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(prev: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return prev.copy(resolution = this.resolution)
    }

}
