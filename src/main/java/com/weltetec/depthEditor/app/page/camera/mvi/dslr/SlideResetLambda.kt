/*
 * A reducer that hides the color panel and keeps the selected color id, character id and item in
 * the copied state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState

object SlideResetLambda : (DSLRCameraColorPanelState) -> DSLRCameraColorPanelState {
    override fun invoke(selfState: DSLRCameraColorPanelState): DSLRCameraColorPanelState {
        return selfState.copy(show = false)
    }
}
