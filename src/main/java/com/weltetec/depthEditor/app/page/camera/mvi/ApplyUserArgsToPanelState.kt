package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyUserArgsToPanelState(private val userArgs: UserArgs):(PCameraFaceViewState) -> PCameraFaceViewState{

    override fun invoke(viewState: PCameraFaceViewState): PCameraFaceViewState {
        // Always clears facePresetId; every field except facePresetId and currentFaceArgs is kept.
        return viewState.copy(facePresetId = "",currentFaceArgs = userArgs)
    }
}
