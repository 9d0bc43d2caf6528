/*
 * Reducer that reloads preset items from the view model on every call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PresetsUpdater(
    private val viewModel: CameraViewModel2
) : (BraviNorPanelPresetViewState) -> BraviNorPanelPresetViewState {

    override fun invoke(updateState: BraviNorPanelPresetViewState): BraviNorPanelPresetViewState {
        val newList = viewModel.getPresetItems()

        // newList is passed positionally, so it replaces whichever property is declared first.
        return updateState.copy(
            newList
        )
    }
}
