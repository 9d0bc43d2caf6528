/*
 * Reducer that flips gridEnabled on a copy of the assist settings state, so applying it twice
 * restores the starting value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleGridUpdate: Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(updateState: AssistSettingsState): AssistSettingsState =
        updateState.copy(gridEnabled = !updateState.gridEnabled)
}
