/*
 * Copies the shared camera state with zoomIntensity taken from the given CameraRecipeBean, leaving
 * every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class ZoomIntensityUpdateLambda(private val recipeBean: CameraRecipeBean): Function1<SharedCameraState, SharedCameraState> {
    override fun invoke(state: SharedCameraState): SharedCameraState {
        return state.copy(zoomIntensity = recipeBean.zoomIntensity)
    }
}
