/*
 * Reducer for the DSLR panel state that swaps in the view model's lensBeans, read when invoked,
 * and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

class ApplyCameraStateLambda(private val viewModel: DslrCameraViewModel) : (DSLRCameraPanelState) -> DSLRCameraPanelState {
    override fun invoke(state: DSLRCameraPanelState): DSLRCameraPanelState {
        return state.copy(lensList = viewModel.lensBeans)
    }
}
