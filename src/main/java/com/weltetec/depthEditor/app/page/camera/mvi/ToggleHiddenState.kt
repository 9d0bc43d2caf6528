/*
 * Reducer that flips showAwbPanel and sets selectedParamType to 9 on every call. Two calls
 * therefore restore the panel flag but not the type.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleHiddenState : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(selectedParamType = 9, showAwbPanel = !updateState.showAwbPanel)
    }
}
