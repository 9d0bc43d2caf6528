/*
 * Copies the view model's saved beautyActive flag into the top live-view state when invoked, and
 * leaves every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 同步 savedParams 中美颜状态的 UpdateState
 */
internal class BeautySyncUpdater(private val viewModel: CameraViewModel2) :
    (CameraTopLiveViewState) -> CameraTopLiveViewState {
    override fun invoke(updateState: CameraTopLiveViewState): CameraTopLiveViewState {
        return updateState.copy(
            isBeautyActive = viewModel.savedParams.beautyActive
        )
    }
}
