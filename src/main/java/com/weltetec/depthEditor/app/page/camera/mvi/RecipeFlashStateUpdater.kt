/*
 * Holds one recipe; each call sets the flash state's mode to that recipe's flash mode type and
 * leaves the other fields alone.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

/**
 * 应用recipe的闪光灯状态
 */
class RecipeFlashStateUpdater(private val recipeBean: CameraRecipeBean) : (FlashState) -> FlashState {

    override fun invoke(state: FlashState): FlashState {
        return state.copy(
            flashMode = recipeBean.flashModeType,
        )
    }
}
