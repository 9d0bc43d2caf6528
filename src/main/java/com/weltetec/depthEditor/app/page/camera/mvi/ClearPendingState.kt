/*
 * Reducer that resets pendingMode to 0 and keeps the rest of SettingsUiState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearPendingState : (SettingsUiState) -> SettingsUiState {
    override fun invoke(updateState: SettingsUiState): SettingsUiState {
        return updateState.copy(pendingMode = 0)
    }
}
