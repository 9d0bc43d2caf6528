/*
 * Reducer that returns a copy of the shared DSLR view state with flashMode fixed at 1003 and other
 * fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraFlashDefaultUpdater : (DslrSharedViewState) -> DslrSharedViewState {

    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(flashMode = 1003)
    }
}
