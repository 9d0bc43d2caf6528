/*
 * Reducer that hides the bottom beauty state by setting show to false, nothing else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetScreenStateLambda : (CameraBottomBeautyState) -> CameraBottomBeautyState {

    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            show = false,
        )
    }

}
