/*
 * Selects item 1 in the bottom params state. Compare ResetProgressState, which selects 0, and
 * SetProgressStateIndexTwo, which selects 2.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object SetProgressStateIndexOne:(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return state.copy(selectItemId=1)
    }
}
