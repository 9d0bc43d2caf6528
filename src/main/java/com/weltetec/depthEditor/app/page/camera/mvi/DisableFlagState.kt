/*
 * Copies a flag state with blockCamera set to false; no other field changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableFlagState : Function1<FlagState, FlagState> {
    override fun invoke(state: FlagState): FlagState {
        return state.copy(
            blockCamera = false
        )
    }
}
