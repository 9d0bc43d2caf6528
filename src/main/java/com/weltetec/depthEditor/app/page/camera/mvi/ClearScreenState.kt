/*
 * Returns the assist settings with enableTimeRule switched off and every other setting copied
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearScreenState : Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(p1: AssistSettingsState): AssistSettingsState {
        return p1.copy(enableTimeRule = false)
    }
}
