/*
 * Only hides the camera panel state by copying it with show false; the camera list and selection
 * stay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

/**
 * description ：重置panel
 */
object ResetStateUpdate3  : (DSLRCameraPanelState) -> DSLRCameraPanelState{

    override fun invoke(updateState: DSLRCameraPanelState): DSLRCameraPanelState {
        return updateState.copy(show = false)
    }

}
