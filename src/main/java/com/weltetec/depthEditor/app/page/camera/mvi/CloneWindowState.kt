/*
 * Reducer returning s.copy() with no arguments, so the result holds the same field values as its
 * input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CloneWindowState: (CommonConfirmDialogViewState) -> CommonConfirmDialogViewState {
    override fun invoke(s: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        return s.copy()
    }
}
