/*
 * Reducer that copies a FlashState with flashMode taken from the recipe given at construction,
 * leaving every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class FlashModeRecipeUpdater(private val recipeBean: CameraRecipeBean) :
    Function1<FlashState, FlashState> {
    override fun invoke(state: FlashState): FlashState {
        return state.copy(flashMode = recipeBean.flashModeType)
    }
}
