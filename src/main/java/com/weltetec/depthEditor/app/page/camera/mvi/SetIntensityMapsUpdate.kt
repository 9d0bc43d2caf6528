/*
 * Replaces the beauty palette's face and shape intensity maps in one copy; other fields carry
 * over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetIntensityMapsUpdate(
    private val faceIntensityMap: Map<String, Float>,
    private val shapeIntensityMap: Map<String, Float>
) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
    override fun invoke(state: BeautyPaletteViewState): BeautyPaletteViewState {
        // Both maps are stored as given, not merged with the existing entries.
        return state.copy(
            faceIntensityMap = faceIntensityMap,
            shapeIntensityMap = shapeIntensityMap
        )
    }
}
