/*
 * Resets the top menu's camera shoot mode to 1 and keeps every other menu field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 重置顶部菜单状态
 */
object StateResetUpdater : (CameraTopMenuViewState) -> CameraTopMenuViewState {

    override fun invoke(state: CameraTopMenuViewState): CameraTopMenuViewState {
        return state.copy(
            cameraShootMode = 1,
        )
    }
}
