/*
 * Reducer that returns a copy of the shared DSLR view state with orientation set to 1, whatever it
 * was before.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object CameraOrientationUpdater : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(orientation = 1)
    }
}
