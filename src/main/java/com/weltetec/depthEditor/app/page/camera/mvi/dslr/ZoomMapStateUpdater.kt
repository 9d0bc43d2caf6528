/*
 * Copies the DSLR beauty panel state. It replaces zoomMap with the map given at construction and
 * currentFilterId with the view model's value, read at invoke time.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class ZoomMapStateUpdater(
    private val viewModel: DslrCameraViewModel,
    private val newMap: Map<Int, Float>
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(prev: DSLRBeautyPanelState): DSLRBeautyPanelState {
        return prev.copy(
            currentFilterId = viewModel.currentFilterId,
            zoomMap = newMap
        )
    }

}
