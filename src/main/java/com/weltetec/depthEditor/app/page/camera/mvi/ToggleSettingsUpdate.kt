/*
 * Reducer that sets panelType to 9 and flips showAwbPanel. Applying it twice restores
 * showAwbPanel, but panelType stays 9.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleSettingsUpdate: Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState =
        updateState.copy(panelType = 9, showAwbPanel = !updateState.showAwbPanel)

}
