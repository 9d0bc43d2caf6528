/*
 * Hides both nested panels of a color panel state, the filter panel and the preset panel, in a
 * single update.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object NestedStateUpdate : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        val filterState = updateState.cameraFilterPanelViewState.copy(
            showPanel = false,
        )
        val presetState = updateState.braviNorPanelViewState.copy(
            showPresetPanel = false,
        )
        // The inner states are copied first and then placed into the outer copy, because copying
        // only the outer state would keep the old inner objects.
        return updateState.copy(
            cameraFilterPanelViewState = filterState,
            braviNorPanelViewState = presetState
        )
    }
}
