/*
 * A stateless reducer that hides both the filter and preset panels, keeping every other field of
 * each panel and of the main state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object RecipeStateReset : (CameraMainState) -> CameraMainState {
    override fun invoke(updateState: CameraMainState): CameraMainState {
        val filterPanelStateNew = updateState.filterPanelState.copy(show = false)
        val presetPanelStateNew = updateState.presetPanelState.copy(show = false)

        return updateState.copy(
            presetPanelState = presetPanelStateNew,
            filterPanelState = filterPanelStateNew
        )
    }
}
