package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

/**
 * Hides both the panel and its hint in a single copy.
 */
object ResetStateUpdate : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(current: DslrBeautyPanelState): DslrBeautyPanelState {
        return current.copy(show = false, showHint = false)
    }
}
