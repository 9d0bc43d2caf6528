/*
 * Replaces the flash adjust state with a shown state that carries the view model's current flash
 * model. None of the previous state's values are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FlashStateUpdater(private val viewModel: CameraViewModel2) :
    (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        val flashModel = viewModel.getCurrentFlashModel()
        return CameraFlashAdjustViewState(true, flashModel)
    }
}
