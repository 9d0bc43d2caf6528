/*
 * Reducer that copies the assist settings state with recording forced to false; other fields carry
 * over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearRecordingUpdate: Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(updateState: AssistSettingsState): AssistSettingsState =
        updateState.copy(recording = false)
}
