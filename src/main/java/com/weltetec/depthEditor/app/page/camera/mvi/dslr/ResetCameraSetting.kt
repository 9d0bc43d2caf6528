package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState

object ResetCameraSetting : Function1<DSLRCameraColorPanelState, DSLRCameraColorPanelState> {

    override fun invoke(p1: DSLRCameraColorPanelState): DSLRCameraColorPanelState {
        // Only show is set to true; no other color panel field is reset.
        return p1.copy(
            show = true
        )
    }

}
