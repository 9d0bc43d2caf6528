/*
 * Collects the view model's error overlay flow, passing every value to a fresh
 * CameraErrorTipsEmitter while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class CameraErrorTipsCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    suspend fun collect() {
        fragment.viewModel.errorOverlayState.collect(
            CameraErrorTipsEmitter(fragment)
        )
    }
}
