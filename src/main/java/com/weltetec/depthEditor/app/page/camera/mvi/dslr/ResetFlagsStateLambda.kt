/*
 * Returns a copy of the given FlashState with flashMode 0, keeping its other properties.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object ResetFlagsStateLambda : (FlashState) -> FlashState {
    override fun invoke(state: FlashState) = state.copy(flashMode = 0)
}
