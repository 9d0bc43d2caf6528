/*
 * Takes the ratio-selectable flag from the camera params and hides other UI views when any of
 * three view-model checks is true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 更新比例可选状态及其他 UI 隐藏状态的 UpdateState
 */
internal class TopStateUpdater(private val viewModel: CameraViewModel2) :
    (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        // The || chain stops at the first check that returns true.
        return updateState.copy(
            canSelectRatio = viewModel.cameraParams.canSelectRatio,
            needHideOtherUiViews = viewModel.isModeActive() || viewModel.isFeatureActive() || viewModel.isAutoExposureMode()
        )
    }
}
