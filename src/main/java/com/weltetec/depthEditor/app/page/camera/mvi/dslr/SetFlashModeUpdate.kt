/*
 * Reducer built around one flash mode value; invoking it returns a copy of the shared DSLR state
 * with flashMode replaced and other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class SetFlashModeUpdate(private val newFlashMode: Int) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(
        state: DslrSharedViewState,
    ): DslrSharedViewState {
        return state.copy(
            flashMode = newFlashMode,
        )
    }
}
