/*
 * Reducer that flips showFullDisplay on the shared DSLR view state, so applying it twice gives
 * back the original value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraDeviceToggleUpdater : (DslrSharedViewState) -> DslrSharedViewState {

    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(showFullDisplay = !viewState.showFullDisplay)
    }
}
