/*
 * Selects item 0, unlike ClearProgressState and ResetProgressStateFlagged, which set -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetProgressState:(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return state.copy(selectItemId=0)
    }
}
