/*
 * Reducer that selects menu 2 and sets colorCurve from needsAdjustment, which is asked each time
 * the reducer runs, not at construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateBottomMenuReducer(private val viewModel: CameraViewModel2) : (BottomMenuState) -> BottomMenuState {

    override fun invoke(it: BottomMenuState): BottomMenuState {
        return it.copy(
            selectedMenu = 2,
            colorCurve = viewModel.needsAdjustment()
        )
    }
}
