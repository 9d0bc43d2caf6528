package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class BeautyMapUpdate2(private val newBeautyMap: MutableMap<Int, Float>) : Function1<DSLRBeautyPanelState, DSLRBeautyPanelState> {

    override fun invoke(p1: DSLRBeautyPanelState): DSLRBeautyPanelState {
        val presetItems = DslrBeautyPresets.softGlowItems
        // The whole beauty map is replaced, not merged, so keys absent from newBeautyMap are
        // dropped. The preset id is reset too.
        return p1.copy(
            presetId = "NONEaa",
            customArgs = newBeautyMap
        )
    }

}
