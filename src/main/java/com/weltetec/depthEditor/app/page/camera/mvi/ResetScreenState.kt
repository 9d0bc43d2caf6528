/*
 * Turns enableTimeRule off in the assist settings, leaving the other settings untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetScreenState : Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(p1: AssistSettingsState): AssistSettingsState {
        return p1.copy(enableTimeRule = false)
    }
}
