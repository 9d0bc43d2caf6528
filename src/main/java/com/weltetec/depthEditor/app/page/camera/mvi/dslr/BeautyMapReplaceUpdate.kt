package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

/**
 * Replaces customArgs as a whole, with no merge. Other fields, including showHint, are kept.
 */
class BeautyMapReplaceUpdate(
    private val newMap: Map<Int, Float>,
) : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(current: DslrBeautyPanelState): DslrBeautyPanelState {
        return current.copy(customArgs = newMap)
    }
}
