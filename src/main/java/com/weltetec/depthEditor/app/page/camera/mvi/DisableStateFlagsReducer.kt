/*
 * Hides the bottom beauty state by setting show to false; beautyMode and the other fields carry
 * over unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableStateFlagsReducer : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            show = false
        )
    }
}
