package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

/**
 * Points the panel at the preset's id and its argument map, and hides the hint. The map is stored
 * by reference.
 */
class BeautyMapUpdate(
    private val presetBean: PCameraFacePresetBean,
    private val newBeautyMap: HashMap<Int, Float>,
) : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(current: DslrBeautyPanelState): DslrBeautyPanelState {
        return current.copy(
            presetId = presetBean.id,
            customArgs = newBeautyMap,
            showHint = false,
        )
    }
}
