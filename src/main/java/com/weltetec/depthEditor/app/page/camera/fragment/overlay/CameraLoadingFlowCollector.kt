/*
 * Feeds viewModel.recordAudioStateFlow into a new CameraLoadingEmitter, suspending until the
 * collection ends or is cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class CameraLoadingFlowCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.viewModel.recordAudioStateFlow.collect(CameraLoadingEmitter(fragment))
    }

}
