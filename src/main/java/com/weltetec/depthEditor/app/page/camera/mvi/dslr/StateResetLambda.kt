/*
 * A reducer that sets the camera panel's selected lens id back to 0 and copies all other panel
 * fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

object StateResetLambda : (DSLRCameraPanelState) -> DSLRCameraPanelState {
    override fun invoke(selfState: DSLRCameraPanelState): DSLRCameraPanelState {
        return selfState.copy(selectLensId = 0)
    }
}
