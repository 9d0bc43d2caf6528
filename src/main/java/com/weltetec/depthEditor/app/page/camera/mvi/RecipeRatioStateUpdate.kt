/*
 * State reducer that copies a recipe's ratio type into the top ratio view state and leaves every
 * other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class RecipeRatioStateUpdate(
    private val recipeBean: CameraRecipeBean
) : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(updateState: CameraTopRatioViewState): CameraTopRatioViewState {
        return updateState.copy(ratioType = recipeBean.ratioType)
    }
}
