/*
 * Builds a coroutine body that republishes the displayed filter's id, name and intensity as a
 * filter-change event on the main thread. It re-runs whenever either view-model flow emits, once
 * both have emitted.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * The picture-in-picture model only triggers a re-emission and its value is discarded. A null
 * filter resource yields id 0, an empty name and intensity 0.
 */
fun CameraOverlayFragment.combinedStateCollectJob(): suspend CoroutineScope.() -> Unit = {
    combine(
        viewModelCamera.pipCameraFilterModelFlow,
        viewModelCamera.displayFilterResourceFlow
    ) { pipFilterModel: PipCameraFilterModel, filterResource: FilterResourceModel? ->
        pipFilterModel to filterResource
    }.collect { (_, filterResource: FilterResourceModel?) ->
        val model = SingleDate(
            FilterInfo(
                filterId = filterResource?.getFilterId() ?: 0,
                filterName = filterResource?.getDisplayName() ?: "",
                filterIntensity = filterResource?.getFilterIntensity() ?: 0
            ), type = 5
        )
        ItemActionEvent.FilterChangeEvent(model).whenEventInMainThread()
    }
}
