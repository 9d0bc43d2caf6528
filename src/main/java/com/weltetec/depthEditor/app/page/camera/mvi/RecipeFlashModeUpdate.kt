package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

/**
 * Updates the state flash mode according to a given recipe bean.
 */
class RecipeFlashModeUpdate(
    private val recipeBean: CameraRecipeBean
) : (CameraSharedViewState) -> CameraSharedViewState {

    /**
     * Returns a copy in which only flashMode is replaced by the recipe's value. Every other shared
     * field is kept.
     */
    override fun invoke(it: CameraSharedViewState): CameraSharedViewState {
        return it.copy(flashMode = recipeBean.getFlashModeType())
    }
}
