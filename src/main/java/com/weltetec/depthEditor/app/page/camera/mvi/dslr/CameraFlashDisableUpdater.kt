/*
 * Reducer that copies the shared DSLR view state with flashMode set to 1003, whatever the previous
 * mode was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraFlashDisableUpdater : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(flashMode = 1003)
    }
}
