/*
 * Links a recipe to the face view state by id and resets linkedRecipeIntensity to 50 on every
 * link.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetLinkedRecipeIdUpdate(
    private val linkedRecipeId: String
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(linkedRecipeId = linkedRecipeId, linkedRecipeIntensity = 50)
    }
}
