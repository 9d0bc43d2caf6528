package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyUserArgsToPanelState(private val userArgs: UserArgs):(PCameraFaceViewState) -> PCameraFaceViewState{

    override fun invoke(viewState: PCameraFaceViewState): PCameraFaceViewState {
        // Always clears presetName; every field except presetName and userArgs is kept.
        return viewState.copy(presetName = "",userArgs = userArgs)
    }
}
