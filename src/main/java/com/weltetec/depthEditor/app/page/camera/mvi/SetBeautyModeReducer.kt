/*
 * Stores the beautyMode passed to the constructor in the bottom beauty state; show and the other
 * fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetBeautyModeReducer(private val beautyMode: Int) : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            beautyMode = beautyMode
        )
    }
}
