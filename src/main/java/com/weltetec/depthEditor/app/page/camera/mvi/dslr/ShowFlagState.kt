package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

object ShowFlagState : Function1<DslrBeautyPanelState, DslrBeautyPanelState> {

    override fun invoke(p1: DslrBeautyPanelState): DslrBeautyPanelState {
        // Only show changes; every other field keeps its value from p1.
        return p1.copy(show = true)
    }

}
