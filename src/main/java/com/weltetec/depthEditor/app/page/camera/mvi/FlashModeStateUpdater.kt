/*
 * Copies the flash UI state with flashModeType taken from the recipe bean given at construction,
 * so applying it adopts that recipe's flash mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class FlashModeStateUpdater(private val recipeBean: CameraRecipeBean) : (FlashUiState) -> FlashUiState {
    override fun invoke(state: FlashUiState): FlashUiState {
        return state.copy(
            flashModeType = recipeBean.flashModeType
        )
    }
}
