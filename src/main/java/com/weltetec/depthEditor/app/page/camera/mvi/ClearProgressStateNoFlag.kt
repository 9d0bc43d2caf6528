/*
 * Sets selectItemId to -1, exactly as ClearProgressState does, and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ClearProgressStateNoFlag:(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return state.copy(selectItemId=-1)
    }
}
