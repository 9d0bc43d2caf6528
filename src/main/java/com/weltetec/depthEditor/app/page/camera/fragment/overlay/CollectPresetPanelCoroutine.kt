/*
 * Merges five filter panel flows of the view model into one array stream and hands each array to
 * PresetPanelStateCollector, suspending run while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.combine

internal class CollectPresetPanelCoroutine(
    private val fragment: CameraOverlayFragment2,
) {
    
    suspend fun run() {
        
        
        // combine waits until every flow has emitted once, then re-emits the latest five values
        // whenever any one of them changes; the flow order here must match the parameter order of
        // invoke.
        combine(
            fragment.viewModel.filterPanelCategoryState,
            fragment.viewModel.filterListFlow,
            fragment.viewModel.adjustmentListFlow,
            fragment.viewModel.filterPanelImportLutState,
            fragment.viewModel.filterPanelCollectFilterState,
            CombinePresetPanelStatesCoroutine()::invoke
        ).collect(PresetPanelStateCollector(fragment))
        
        
    }
    
}
