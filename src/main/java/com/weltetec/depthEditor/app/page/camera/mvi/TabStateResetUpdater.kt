/*
 * Returns a copy of the flash state with tab index 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object TabStateResetUpdater : (FlashState) -> FlashState {
    override fun invoke(state: FlashState): FlashState = state.copy(
        tabIndex = 0
    )
}
