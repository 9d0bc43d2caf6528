/*
 * Reducer that copies the top resolution view state with resolution replaced by the constructor
 * value; it builds a new state through copy and leaves the input object as it is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

class SetResolutionUpdate(
    private val resolution: Int,
) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(
        state: CameraTopResolutionViewState
    ): CameraTopResolutionViewState {
        return state.copy(
            resolution = resolution
        )
    }
}
