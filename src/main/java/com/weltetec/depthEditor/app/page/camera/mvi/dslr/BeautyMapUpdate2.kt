package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

class BeautyMapUpdate2(private val newBeautyMap: Map<Int, Float>) : Function1<DslrBeautyPanelState, DslrBeautyPanelState> {

    override fun invoke(p1: DslrBeautyPanelState): DslrBeautyPanelState {
        val presetItems = DslrBeautyPresets.softGlowItems
        // The whole beauty map is replaced, not merged, so keys absent from newBeautyMap are
        // dropped. The title id is reset too.
        return p1.copy(
            currentUiTitleId = "NONEaa",
            beautyMap = newBeautyMap
        )
    }

}
