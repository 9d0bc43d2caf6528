/*
 * Maps a DslrSharedViewState to a copy with flashMode set to 1003, keeping every other property.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object SharedStateReset1003Lambda : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(state: DslrSharedViewState) = state.copy(flashMode = 1003)
}
