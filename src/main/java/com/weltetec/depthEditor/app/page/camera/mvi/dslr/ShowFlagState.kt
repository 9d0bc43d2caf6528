package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

object ShowFlagState : Function1<DSLRBeautyPanelState, DSLRBeautyPanelState> {

    override fun invoke(p1: DSLRBeautyPanelState): DSLRBeautyPanelState {
        // Only show changes; every other field keeps its value from p1.
        return p1.copy(show = true)
    }

}
