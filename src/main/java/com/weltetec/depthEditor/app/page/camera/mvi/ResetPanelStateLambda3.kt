/*
 * Reducer that hides the BraviNor panel and resets the filter panel's recycler group id to 0,
 * keeping every other field of both nested states unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPanelStateLambda3 : (CameraColorPanelViewState) -> CameraColorPanelViewState {

    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            braviNorPanelViewState = updateState.braviNorPanelViewState.copy(
                show = false,
            ),
            cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(
                recyclerViewGroupId = 0,
            ),
        )
    }

}
