package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrOverlayToastState

class ShowToastUpdate(
    private val toastString: String
) : (DslrOverlayToastState) -> DslrOverlayToastState{

    override fun invoke(updateState: DslrOverlayToastState): DslrOverlayToastState {
        // Every field except show and the text is carried over from the current state.
        return updateState.copy(show = true, toastString = toastString)
    }

}
