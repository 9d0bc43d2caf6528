/*
 * Sets the beauty state holder's dataVersion to the fixed value 1106, and copies all other fields
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 将 dataVersion 设为 1106 的 UpdateState
 */
internal object ZoomStateUpdater : (CameraBeautyStateHolder) -> CameraBeautyStateHolder {
    override fun invoke(updateState: CameraBeautyStateHolder): CameraBeautyStateHolder {
        return updateState.copy(
            dataVersion = 1106
        )
    }
}
