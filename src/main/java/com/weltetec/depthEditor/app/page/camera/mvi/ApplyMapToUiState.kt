/*
 * Replaces the beauty palette's values with the given String-to-Int map, leaving every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyMapToUiState(private val map:Map<String, Int>):(BeautyPaletteViewState) -> BeautyPaletteViewState{

    override fun invoke(state: BeautyPaletteViewState): BeautyPaletteViewState {
        return state.copy(values=map)
    }
}
