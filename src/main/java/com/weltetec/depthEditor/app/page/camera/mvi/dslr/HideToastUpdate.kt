package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrOverlayToastState

object HideToastUpdate : (DslrOverlayToastState) -> DslrOverlayToastState{

    override fun invoke(updateState: DslrOverlayToastState): DslrOverlayToastState {
        // Only show is cleared, so the previous toastString stays in the state.
        return updateState.copy(show = false)
    }

}
