/*
 * Returns the assist settings with enableChooseMusic turned off and all other fields copied.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DismissScreenState : Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(p1: AssistSettingsState): AssistSettingsState {
        return p1.copy(enableChooseMusic = false)
    }
}
