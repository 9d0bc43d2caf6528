/*
 * Copies the top menu state with mode set to 0, keeping all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 将模式重置为 0
 */
object ResetMainStateUpdater : (CameraTopMenuViewState) -> CameraTopMenuViewState {
    override fun invoke(state: CameraTopMenuViewState) = state.copy(mode = 0)
}
