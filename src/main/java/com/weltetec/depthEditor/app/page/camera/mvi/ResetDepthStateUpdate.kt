/*
 * Unlinks any recipe from the face view state by nulling linkedRecipeId and returning
 * linkedRecipeIntensity to 50.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetDepthStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(
            linkedRecipeId = null,
            linkedRecipeIntensity = 50
        )
    }
}
