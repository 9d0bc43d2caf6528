/*
 * Sets isWangFaceStack false in the beauty state; currentWangFacePage and other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ExposureResetLambdaB : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(isWangFaceStack = false)
    }
}
