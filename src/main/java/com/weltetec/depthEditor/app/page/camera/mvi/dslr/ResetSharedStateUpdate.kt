/*
 * Reducer that copies the shared DSLR state with flashMode set to 1002 and leaves every other
 * field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

/**
 * 重置部分共享状态
 */
object ResetSharedStateUpdate : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(
        state: DslrSharedViewState,
    ): DslrSharedViewState {
        return state.copy(
            flashMode = 1002
        )
    }
}
