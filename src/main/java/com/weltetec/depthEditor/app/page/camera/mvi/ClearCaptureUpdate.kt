/*
 * Reducer that returns a copy of the assist settings state with recording set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearCaptureUpdate: Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(updateState: AssistSettingsState): AssistSettingsState =
        updateState.copy(recording = false)
}
