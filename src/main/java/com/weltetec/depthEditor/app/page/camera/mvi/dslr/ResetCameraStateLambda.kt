/*
 * Hides the DSLR camera panel by returning a copy with show false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

object ResetCameraStateLambda : (DSLRCameraPanelState) -> DSLRCameraPanelState {
    override fun invoke(state: DSLRCameraPanelState) = state.copy(show = false)
}
