/*
 * Clears isFirstShot in the bottom menu state; SaveLiveTipCoroutine applies it after a saved photo
 * is added.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuReducer : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(
            isFirstShot = false
        )
    }
}
