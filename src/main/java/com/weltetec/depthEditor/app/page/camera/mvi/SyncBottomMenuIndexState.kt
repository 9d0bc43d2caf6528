package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Reducer that writes the bottom menu's current selected index and the current CameraConfig into
 * the float view state, as they stand when it is invoked.
 */
class SyncBottomMenuIndexState(private val viewModel: CameraViewModel2) :
    (CameraFloatViewState) -> CameraFloatViewState {
    override fun invoke(updateState: CameraFloatViewState): CameraFloatViewState {
        val bottomMenuIndex = viewModel.bottomMenuState2.value.selectedIndex
        return updateState.copy(
            config = CameraConfig.current(),
            bottomMenuIndex = bottomMenuIndex
        )
    }
}
