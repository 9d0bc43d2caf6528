/*
 * Copies the assist settings state with showBlueToothConnectedToastState set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetSharedFlagTrue : (AssistSettingsState) -> AssistSettingsState {
    override fun invoke(state: AssistSettingsState) = state.copy(showBlueToothConnectedToastState = true)
}
