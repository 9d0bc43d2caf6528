/*
 * A reducer that marks the shared state's camera view as prepared and copies every other shared
 * field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object PreviewResetLambda : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(selfState: DslrSharedViewState): DslrSharedViewState {
        return selfState.copy(cameraViewPrepared = true)
    }
}
