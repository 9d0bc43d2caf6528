/*
 * Writes an intensity and a per-recipe-id intensity map, both fixed at construction, into the face
 * view state; other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 更新强度及按 recipeId 缓存的强度的 UpdateState
 */
internal class PresetMemoryUpdater(
    private val intensity: Int,
    private val updatedMemory: MutableMap<String, Int>
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(updateState: PCameraFaceViewState): PCameraFaceViewState {
        return updateState.copy(
            cachedIntensity = intensity,
            cachedIntensityByRecipeId = updatedMemory
        )
    }
}
