/*
 * Feeds every continuousTipsFlow state to ContinuousTipEmitter, suspending until collection ends.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun ContinuousTipObserver(fragment: CameraOverlayFragment2) {
    fragment.viewModel.continuousTipsFlow.collect(ContinuousTipEmitter(fragment))
}
