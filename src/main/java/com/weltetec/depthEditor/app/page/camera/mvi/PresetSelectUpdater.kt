/*
 * Records an intensity together with the recipe id it belongs to in the face view state, and keeps
 * every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 更新强度及其 recipeId 的 UpdateState
 */
internal class PresetSelectUpdater(
    private val recipeId: String,
    private val intensity: Int
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(updateState: PCameraFaceViewState): PCameraFaceViewState {
        return updateState.copy(
            cachedIntensity = intensity,
            cachedIntensityRecipeId = recipeId
        )
    }
}
