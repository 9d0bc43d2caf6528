/*
 * Hides the filter name tip by copying it with show set to false; the stored filterName stays as
 * it is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFilterNameReducer : (CameraFilterNameTipsViewState) -> CameraFilterNameTipsViewState {
    override fun invoke(updateState: CameraFilterNameTipsViewState): CameraFilterNameTipsViewState {
        return updateState.copy(
            show = false
        )
    }
}
