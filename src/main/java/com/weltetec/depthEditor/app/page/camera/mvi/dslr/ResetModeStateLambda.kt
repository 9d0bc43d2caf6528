/*
 * Returns the bottom menu state with isRecording false and all else unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState

object ResetModeStateLambda : (DSLRBottomMenuState) -> DSLRBottomMenuState {
    override fun invoke(state: DSLRBottomMenuState) = state.copy(isRecording = false)
}
