package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class SetBeautyMapUpdate(private val newBeautyMap: MutableMap<Int, Float>) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(
        state: DSLRBeautyPanelState,
    ): DSLRBeautyPanelState {
        // 读取预设列表，结果未使用
        DslrBeautyPresets.softGlowItems
        // Setting a beauty map always overwrites presetId with the fixed id below,
        // whatever was selected before.
        return state.copy(
            presetId = "NONEaa",
            customArgs = newBeautyMap
        )
    }
}
