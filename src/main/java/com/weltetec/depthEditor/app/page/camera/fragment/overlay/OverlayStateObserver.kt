/*
 * Runs two overlay collections: five view model flows merged into one state for
 * OverlayTipStateCollector, and zoomLevelStateFlow forwarded to OverlayStateEmitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.combine

internal class OverlayStateObserver(private val fragment: CameraOverlayFragment2) {
    /**
     * Each method suspends while collecting, so running both needs separate coroutines.
     */
    suspend operator fun invoke() {
        // combine emits nothing until all five flows have emitted, then recombines their latest
        // values on each new emission.
        combine(
            fragment.viewModel.galleryStateFlow,
            fragment.viewModel.panelEventFlow,
            fragment.viewModel.permissionStateFlow,
            fragment.viewModel.exposureStateFlow,
            fragment.viewModel.tipStateFlow
        ) { k, f, c, a, y ->
            OverlayStateCombiner().invoke(k, f, c, a, y)
        }.collect(OverlayTipStateCollector(fragment))
    }

    suspend fun observeOverlayState() {
        fragment.viewModel.zoomLevelStateFlow.collect(OverlayStateEmitter(fragment))
    }
}
