/*
 * Returns a new instance of the confirm dialog state whose fields all equal the input's.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CopyStateUnchanged : (CommonConfirmDialogViewState) -> CommonConfirmDialogViewState {
    override fun invoke(it: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        return it.copy()
    }
}
