/*
 * Calls copy() with no arguments, so the result equals the input with no field changed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearStateUpdateLambda : (CommonConfirmDialogViewState) -> CommonConfirmDialogViewState {
    override fun invoke(state: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        return state.copy()
    }
}
