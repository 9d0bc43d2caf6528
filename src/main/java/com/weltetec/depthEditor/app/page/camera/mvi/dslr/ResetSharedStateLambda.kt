/*
 * Stateless reducer that returns a copy of the shared view state with flashMode set to 1001 and
 * all other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object ResetSharedStateLambda : Function1<DslrSharedViewState, DslrSharedViewState> {
    override fun invoke(it: DslrSharedViewState): DslrSharedViewState = it.copy(flashMode = 1001)
}
