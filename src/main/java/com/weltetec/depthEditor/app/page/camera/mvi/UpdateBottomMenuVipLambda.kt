/*
 * Reducer that sets menuType 2 and reads vip from the view model's needsAdjustment on each invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateBottomMenuVipLambda(
    private val viewModel: CameraViewModel2
) : (BottomMenuState) -> BottomMenuState {
    override fun invoke(currentState: BottomMenuState): BottomMenuState {
        return currentState.copy(menuType = 2, vip = viewModel.needsAdjustment())
    }
}
