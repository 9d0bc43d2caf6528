/*
 * Sets FlashState.selectedIndex back to 0 and keeps every other field of the copied state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFlashStateReducer : (FlashState) -> FlashState {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            selectedIndex = 0
        )
    }
}
