/*
 * Copies the top menu state with mode set to 2, keeping all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 设置模式为2状态更新器
 */
object SetModeTwoStateUpdater : (CameraTopMenuViewState) -> CameraTopMenuViewState {
    override fun invoke(state: CameraTopMenuViewState) = state.copy(mode = 2)
}
