/*
 * Reducer that applies a face preset. It records the preset's id, replaces customArgs as a whole
 * with the given map, and hides the preset delete option.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class BeautyMapUpdate(
    private val presetBean: PCameraFacePresetBean,
    private val newBeautyMap: HashMap<Int, Float>,
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        // All fields other than these three are carried over from current.
        return current.copy(
            presetId = presetBean.id,
            customArgs = newBeautyMap,
            isShowPresetDelete = false,
        )
    }
}
