/*
 * Turns blockCamera off in a flag state, leaving its other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagState : Function1<FlagState, FlagState> {
    override fun invoke(state: FlagState): FlagState {
        return state.copy(blockCamera = false)
    }
}
