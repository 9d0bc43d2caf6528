/*
 * Reducer that returns the shared DSLR view state copied with flashMode 1003 and all other fields
 * carried over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraFlashOffUpdater : (DslrSharedViewState) -> DslrSharedViewState {

    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(flashMode = 1003)
    }
}
