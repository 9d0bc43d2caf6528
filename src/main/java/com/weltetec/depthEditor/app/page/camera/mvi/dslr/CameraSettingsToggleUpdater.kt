/*
 * Reducer that inverts forceRefresh on the DSLRCameraPanelState, so each call flips the value and
 * two calls restore it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

object CameraSettingsToggleUpdater : (DSLRCameraPanelState) -> DSLRCameraPanelState {

    override fun invoke(viewState: DSLRCameraPanelState): DSLRCameraPanelState {
        return viewState.copy(forceRefresh = !viewState.forceRefresh)
    }
}
