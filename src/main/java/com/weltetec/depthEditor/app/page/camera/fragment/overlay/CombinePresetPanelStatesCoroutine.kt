/*
 * Packs the five filter panel states into one array in a fixed slot order that
 * PresetPanelStateCollector relies on when it compares each slot with the previous emission.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCollectFilterState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCustomModeState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutState

internal class CombinePresetPanelStatesCoroutine {
    fun invoke(
        filterConfigState: CameraFilterPanelCategoryState,
        filterState: CameraFilterPanelFilterState,
        customModeState: CameraFilterPanelCustomModeState,
        importLutState: CameraFilterPanelImportLutState,
        collectState: CameraFilterPanelCollectFilterState,
    ): Array<Any> {
        // Slots are 0 category, 1 filter, 2 custom mode, 3 imported LUT and 4 collected filters; a
        // fresh array per call keeps the collector's stored previous array from changing under it.
        return arrayOf(
            filterConfigState,
            filterState,
            customModeState,
            importLutState,
            collectState
        )
    }
}
