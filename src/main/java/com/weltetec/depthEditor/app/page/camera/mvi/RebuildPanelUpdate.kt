package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sent by NewCameraActivity when the camera type changes. Nothing in the code shows a field it
 * changes, so the state is kept as it is.
 */
object RebuildPanelUpdate : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState = state
}
