package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Replaces only cameraFilterPanelViewState.selectedCategoryId; the nested copy keeps every other filter
 * panel field.
 */
class SetTargetFilterReducer(private val targetFilterId: Int) : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(selectedCategoryId = targetFilterId)
        )
    }
}
