/*
 * Replaces the flash adjust view state with a new one built from the view model's current flash
 * model. The incoming state is dropped.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

class FlashModelStateUpdateLambda(private val viewModel: BeautyPaletteViewModel
) : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(updateState: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        val flashModelBean: FlashModel = viewModel.getCurrentFlashModel()
        // The first constructor argument is always true here, whatever the previous state held.
        return CameraFlashAdjustViewState(true, flashModelBean)
    }
}
