package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class SetFrontCameraUpdate(
    private val viewModel: DslrCameraViewModel,
    private val isFrontCamera: Boolean
) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(
        state: DslrSharedViewState,
    ): DslrSharedViewState {
        // The zoom (the view model's brightness) is read when the update runs, not when it is constructed.
        return state.copy(
            isFrontCamera = isFrontCamera,
            zoomValue = viewModel.brightness
        )
    }
}
