/*
 * Replaces the beauty palette's lutIntensityMap wholesale with the given string-to-int map;
 * existing entries are not merged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetLutIntensityMapUpdate(
    private val lutIntensityMap: Map<String, Int>
) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
    override fun invoke(state: BeautyPaletteViewState): BeautyPaletteViewState {
        return state.copy(lutIntensityMap = lutIntensityMap)
    }
}
