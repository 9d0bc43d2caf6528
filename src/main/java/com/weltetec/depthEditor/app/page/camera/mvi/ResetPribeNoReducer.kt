/*
 * Copies the LutRenameViewState with show set to false, leaving all its other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPribeNoReducer : (LutRenameViewState) -> LutRenameViewState {
    override fun invoke(updateState: LutRenameViewState): LutRenameViewState {
        return updateState.copy(
            show = false
        )
    }
}
