/*
 * Returns the beauty state with beautyMode set to 0 and all other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateUpdater : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    
    override fun invoke(
        updateState: CameraBottomBeautyState
    ) = updateState.copy(
        beautyMode = 0,
    )
}
