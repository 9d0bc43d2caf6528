/*
 * Hides the bottom beauty panel by clearing show, and keeps its mode and parameter values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideBeautyPanelUpdate : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(show = false)
    }
}
