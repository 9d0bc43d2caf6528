/*
 * Reducer that flips unfoldFibonacciView, so applying it twice returns the flag to its starting
 * value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleMuteState : (SettingsUiState) -> SettingsUiState {
    override fun invoke(updateState: SettingsUiState): SettingsUiState {
        return updateState.copy(unfoldFibonacciView = !updateState.unfoldFibonacciView)
    }
}
