/*
 * Delegates to ViewStateHelpers.Flags.copyWithFlag with the state, a fixed flag name and true,
 * returning its result.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ValidateStateUpdate : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(state: BaseShowViewState): BaseShowViewState {
        return ViewStateHelpers.Flags.copyWithFlag(state, "\$this\$updateState", true)
    }
}
