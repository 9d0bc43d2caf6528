/*
 * Copies the state with only the nested braviNorPanelViewState changed: recipeId becomes
 * recipeBean.id and presetId becomes -1, while all other outer and nested fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class RecipeSelectionLambda(
    private val recipeBean: CameraRecipeBean,
) : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            braviNorPanelViewState = updateState.braviNorPanelViewState.copy(
                recipeId = recipeBean.id,
                presetId = -1,
            )
        )
    }
}
