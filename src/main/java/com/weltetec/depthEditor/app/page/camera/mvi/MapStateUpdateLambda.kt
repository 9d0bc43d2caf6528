/*
 * Returns a copy of the palette view state whose assistProgressValue is the map passed to the
 * constructor.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class MapStateUpdateLambda(private val map: MutableMap<String, Int>) :
    (BeautyPaletteViewState) -> BeautyPaletteViewState {
    override fun invoke(it: BeautyPaletteViewState): BeautyPaletteViewState {
        return it.copy(assistProgressValue = map)
    }
}
