/*
 * Reducer built with a flash mode that copies the shared DSLR view state with flashMode replaced
 * by that value, stored unchecked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class CameraFlashSetUpdater(private val newFlashMode: Int) : (DslrSharedViewState) -> DslrSharedViewState {

    override fun invoke(viewState: DslrSharedViewState): DslrSharedViewState {
        return viewState.copy(flashMode = newFlashMode)
    }
}
