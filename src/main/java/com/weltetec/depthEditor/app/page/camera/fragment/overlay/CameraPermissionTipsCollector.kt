/*
 * Collects the view model's permission state flow, passing every value to a fresh
 * CameraPermissionTipsEmitter while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class CameraPermissionTipsCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    suspend fun collect() {
        fragment.viewModel.permissionStateFlow.collect(
            CameraPermissionTipsEmitter(fragment)
        )
    }
}
