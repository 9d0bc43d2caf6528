/*
 * Reducer returning s.copy() with no changed fields, so the output equals the input field for
 * field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetWindowState: (CommonConfirmDialogViewState) -> CommonConfirmDialogViewState {
    override fun invoke(s: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        return s.copy()
    }
}
