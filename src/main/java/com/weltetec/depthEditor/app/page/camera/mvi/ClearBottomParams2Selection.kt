/*
 * Reducer that sets selectItemId to -1 on the bottom params state and keeps every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearBottomParams2Selection : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 = state.copy(selectItemId = -1)
}
