/*
 * Updates cameraFilterPanelViewState.useRelensShutterStyle from
 * CameraSettings.isUseRelensShutterStyle, read when the reducer runs; the nested copy keeps every
 * other filter panel field and the outer state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object ResetTargetFilterReducer : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(
                useRelensShutterStyle = CameraSettings.isUseRelensShutterStyle
            )
        )
    }
}
