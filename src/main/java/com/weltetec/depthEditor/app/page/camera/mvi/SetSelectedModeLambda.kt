/*
 * Reducer copying the mode from a ChangeBeautyAdjustModeAction into beautyAdjustMode; any other
 * action type fails the cast with ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class SetSelectedModeLambda(private val action: CameraModeAction) : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(
            beautyAdjustMode = (action as CameraModeAction.ChangeBeautyAdjustModeAction).mode
        )
    }
}
