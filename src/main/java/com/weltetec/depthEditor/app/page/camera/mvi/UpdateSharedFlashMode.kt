/*
 * Copies flashModeType from the recipe given at construction into a shared camera state and leaves
 * every other field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class UpdateSharedFlashMode(
    private val recipeBean: CameraRecipeBean,
    ) : Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(updateSharedState: SharedCameraState): SharedCameraState {
        return updateSharedState.copy(flashMode = recipeBean.flashModeType)
    }
}
