/*
 * Clears the selected parameter by setting its index to -1, and copies every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 取消选中的参数
 */
object ClearSelectedParamIndex : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState) =
        state.copy(selectedParamIndex = -1)
}
