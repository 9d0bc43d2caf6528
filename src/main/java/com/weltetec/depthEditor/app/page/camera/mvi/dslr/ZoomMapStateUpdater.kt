package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

class ZoomMapStateUpdater(
    private val viewModel: DslrCameraViewModel,
    private val newMap: Map<Int, Float>
) : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(prev: DslrBeautyPanelState): DslrBeautyPanelState {
        // newMap replaces zoomMap as a whole, and currentFilterId is read from the view model when
        // this runs.
        return prev.copy(
            currentFilterId = viewModel.currentFilterId,
            zoomMap = newMap
        )
    }

}
