/*
 * Reducer that returns a copy of the shared DSLR view state with flashMode set to 1002 and other
 * fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraFlashAutoUpdater : (DslrSharedViewState) -> DslrSharedViewState {

    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(flashMode = 1002)
    }
}
