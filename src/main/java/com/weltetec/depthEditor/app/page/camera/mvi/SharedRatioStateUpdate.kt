/*
 * Reducer that copies the recipe's ratio type into the shared camera state's videoRatio field and
 * leaves other fields untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class SharedRatioStateUpdate(
    private val recipeBean: CameraRecipeBean
) : (SharedCameraState) -> SharedCameraState {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(
            videoRatio = recipeBean.ratioType
        )
    }
}
