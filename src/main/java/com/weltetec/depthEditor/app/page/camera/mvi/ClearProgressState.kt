/*
 * Sets selectItemId to -1 in the bottom params state. ClearProgressStateNoFlag and
 * ResetProgressStateFlagged do the same.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ClearProgressState:(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return state.copy(selectItemId=-1)
    }
}
