/*
 * Sets currentWangFacePage back to 0 in the beauty state, leaving every other field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ExposureResetLambda : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(
            currentWangFacePage = 0,
        )
    }
}
