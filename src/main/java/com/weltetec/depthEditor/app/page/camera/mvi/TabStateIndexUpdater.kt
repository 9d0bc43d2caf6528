/*
 * Returns a copy of the flash state with tab index 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object TabStateIndexUpdater : (FlashState) -> FlashState {
    override fun invoke(state: FlashState): FlashState = state.copy(tabIndex = 1)
}
