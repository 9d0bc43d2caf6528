/*
 * Packs the beauty state and the bottom-menu state into one untyped array, beauty first and menu
 * second, which is the index order BeautyStateCollector casts by.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomBeautyState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState

class BeautyStateCombiner {
    fun combine(
        beautyState: CameraBottomBeautyState,
        bottomMenuState: CameraBottomMenuViewState,
    ): Array<Any> {
        return arrayOf(beautyState, bottomMenuState)
    }
}
