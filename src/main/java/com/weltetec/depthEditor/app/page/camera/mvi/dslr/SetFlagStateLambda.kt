/*
 * Returns the bottom menu state with recordingLivePhoto true and all other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState

object SetFlagStateLambda : (DSLRBottomMenuState) -> DSLRBottomMenuState {
    override fun invoke(state: DSLRBottomMenuState) = state.copy(recordingLivePhoto = true)
}
