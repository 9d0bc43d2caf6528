/*
 * Maps a FlashState to a copy whose flashMode is 0, with other properties unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object ResetFlagsStateAltLambda : (FlashState) -> FlashState {
    override fun invoke(state: FlashState) = state.copy(flashMode = 0)
}
