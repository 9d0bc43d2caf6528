/*
 * State reducer that keeps the top live view state but replaces its liveMode with the one stored
 * in the given recipe.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

internal class RecipeLiveModeStateLambda(private val recipeBean: CameraRecipeBean)
    : (CameraTopLiveViewState) -> CameraTopLiveViewState {

    override fun invoke(p1: CameraTopLiveViewState): CameraTopLiveViewState {
        return p1.copy(
            liveMode = recipeBean.liveMode)
    }
}
