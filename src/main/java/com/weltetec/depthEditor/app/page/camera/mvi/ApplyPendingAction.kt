/*
 * Reducer that copies the mode from a ValueAction into pendingMode. Any other action subtype makes
 * the cast throw.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyPendingAction(private val action: CameraActionBase): (SettingsUiState) -> SettingsUiState {
    override fun invoke(updateState: SettingsUiState): SettingsUiState {
        return updateState.copy(pendingMode = (action as CameraActionBase.ValueAction).mode)
    }
}
