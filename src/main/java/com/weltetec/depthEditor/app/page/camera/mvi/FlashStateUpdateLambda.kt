/*
 * Puts the given FlashModel into the flash adjust state; the model is fixed when the object is
 * built, so each call applies that same instance.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

class FlashStateUpdateLambda(private val flashModel: FlashModel) :
    (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState =
        state.copy(flashModel = flashModel)
}
