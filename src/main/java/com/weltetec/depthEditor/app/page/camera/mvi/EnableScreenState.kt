/*
 * Returns the assist settings with enableMusicSetting turned on, leaving every other field as it
 * was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableScreenState : Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(p1: AssistSettingsState): AssistSettingsState {
       return p1.copy(
           enableMusicSetting = true
       )
    }
}
