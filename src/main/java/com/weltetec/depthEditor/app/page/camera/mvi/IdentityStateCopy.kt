/*
 * Returns a new confirm dialog state instance whose fields all match the input's.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object IdentityStateCopy : (CommonConfirmDialogViewState) -> CommonConfirmDialogViewState {
    override fun invoke(state: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        return state.copy()
    }
}
