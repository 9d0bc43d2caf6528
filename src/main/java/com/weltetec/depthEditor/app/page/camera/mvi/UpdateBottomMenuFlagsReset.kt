/*
 * Reducer that clears flashModel to null on a CameraFlashAdjustViewState copy; every other field
 * carries over as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateBottomMenuFlagsReset :
    (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(
        state: CameraFlashAdjustViewState
    ): CameraFlashAdjustViewState {
        return state.copy(
            flashModel = null
        )
    }
}
