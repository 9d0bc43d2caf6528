/*
 * Sets the shared camera state's zoomValue to the fixed value 1105 and leaves all other fields
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 将 zoomValue 设为 1105 的 UpdateSharedState
 */
internal object SharedStateUpdater2 : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateState: SharedCameraState): SharedCameraState {
        return updateState.copy(
            zoomValue = 1105
        )
    }
}
