/*
 * Produces a color-panel state transform that replaces the default photo count map with a mutable
 * copy, leaving the caller's map unaffected.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState

class MapStateUpdater(private val map: Map<Int, Int>) : (DSLRCameraColorPanelState) -> DSLRCameraColorPanelState {
    override fun invoke(input: DSLRCameraColorPanelState): DSLRCameraColorPanelState {
        return input.copy(
            setDefaultPhotoCountMap = map.toMutableMap()
        )
    }

}
