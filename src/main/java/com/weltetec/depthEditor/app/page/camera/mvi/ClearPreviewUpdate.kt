/*
 * Reducer that copies the assist settings state, setting recording to false and keeping every
 * other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearPreviewUpdate: Function1<AssistSettingsState, AssistSettingsState> {
    override fun invoke(updateState: AssistSettingsState): AssistSettingsState =
        updateState.copy(recording = false)
}
