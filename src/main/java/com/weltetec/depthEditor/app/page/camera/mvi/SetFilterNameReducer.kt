/*
 * Shows the filter name tip and sets its text to filterName in one copy; ClearFilterNameReducer
 * later hides it but keeps the name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetFilterNameReducer(private val filterName: String) : (CameraFilterNameTipsViewState) -> CameraFilterNameTipsViewState {
    override fun invoke(updateState: CameraFilterNameTipsViewState): CameraFilterNameTipsViewState {
        return updateState.copy(
            show = true,
            filterName = filterName
        )
    }
}
