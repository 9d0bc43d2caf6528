/*
 * Shared-state transform that sets needShowStyleId to 1001, with copy keeping every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object ResetSharedStateUpdater : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(input: DslrSharedViewState): DslrSharedViewState {
        return input.copy(needShowStyleId = 1001)
    }
}
