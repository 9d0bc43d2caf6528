/*
 * Sets the filter panel's continuous-shoot permission from the stored shutter style setting by
 * copying the filter state nested inside the color panel state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object SettingsStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {

    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState {
        return state.copy(
            cameraFilterPanelViewState = state.cameraFilterPanelViewState.copy(
                canContinuousShoot = CameraSettings.isUseRelensShutterStyle(),
            )
        )
    }
}
