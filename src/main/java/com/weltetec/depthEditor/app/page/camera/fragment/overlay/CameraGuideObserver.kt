/*
 * Feeds every cameraGuideFlow state to CameraGuideEmitter, suspending until collection ends.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraGuideObserver(fragment: CameraOverlayFragment2) {
    fragment.viewModel.cameraGuideFlow.collect(CameraGuideEmitter(fragment))
}
