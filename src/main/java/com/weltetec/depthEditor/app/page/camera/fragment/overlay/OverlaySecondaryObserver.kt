/*
 * Combines the view model's gallery and flash-support flows, emitting again whenever either
 * changes once both have a value, and hands each packed array to the collector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.combine

internal class OverlaySecondaryObserver(private val fragment: CameraOverlayFragment2) {
    suspend operator fun invoke() {
        combine(
            fragment.viewModel.galleryStateFlow,
            fragment.viewModel.flashSupportStateFlow
        ) { k, b ->
            OverlaySecondaryCombiner().invoke(k, b)
        }.collect(OverlaySecondaryCollector(fragment))
    }
}
