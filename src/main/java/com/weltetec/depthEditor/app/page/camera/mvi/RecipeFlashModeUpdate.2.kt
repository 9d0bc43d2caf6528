package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

/**
 * Copies only the recipe's flash mode. Other shared fields are kept.
 */
class RecipeFlashModeUpdate(private val recipeBean: CameraRecipeBean) : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            flashMode = recipeBean.flashModeType
        )
    }
}
