/*
 * Rebuilds the custom-mode filter panel state from the view model's current custom mode list. The
 * incoming state is ignored, so none of its fields carry over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ArrayListStateUpdateLambda(private val viewModel: CameraViewModel2)
    : (CameraFilterPanelCustomModeState) -> CameraFilterPanelCustomModeState {

    override fun invoke(updateState: CameraFilterPanelCustomModeState):
            CameraFilterPanelCustomModeState {
        val arrayList = viewModel.getCustomModes()
        return CameraFilterPanelCustomModeState.ofCustomModeList(arrayList)
    }
}
