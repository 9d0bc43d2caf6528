package com.weltetec.depthEditor.app.page.camera.mvi

/** Replaces the palette's per-mode use counts with the given map. */
class PaletteUsageCountUpdate(
    private val counts: MutableMap<String, Int>
) : (PCameraBeautyPaletteViewState) -> PCameraBeautyPaletteViewState {
    override fun invoke(state: PCameraBeautyPaletteViewState): PCameraBeautyPaletteViewState =
        state.copy(beautyPaletteSetDefaultPhotoCountMap = counts)
}
