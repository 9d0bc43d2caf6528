/*
 * Reducer that returns a copy of the DSLRCameraPanelState with show set to true, whatever its
 * previous value was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

object CameraSettingsEnableUpdater : (DSLRCameraPanelState) -> DSLRCameraPanelState {

    override fun invoke(viewState: DSLRCameraPanelState): DSLRCameraPanelState {
        return viewState.copy(show = true)
    }
}
