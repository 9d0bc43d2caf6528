/*
 * Reducer that swaps in the beauty palette model captured at construction, so each invoke applies
 * that same model and keeps the other state fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

class SetBeautyPaletteLambda(
    private val model: CameraBeautyPaletteModel
) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
    override fun invoke(state: BeautyPaletteViewState): BeautyPaletteViewState = state.copy(model = model)
}
