package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

class SetBeautyMapUpdate(private val newBeautyMap: Map<Int, Float>) : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(
        state: DslrBeautyPanelState,
    ): DslrBeautyPanelState {
        // 读取预设列表，结果未使用
        DslrBeautyPresets.softGlowItems
        // Setting a beauty map always overwrites selectedPresetId with the fixed id below,
        // whatever was selected before.
        return state.copy(
            selectedPresetId = "NONEaa",
            beautyMap = newBeautyMap
        )
    }
}
