/*
 * Suspends while it collects the portrait activation state, passing each value to a
 * BottomActivationCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun collectBottomActivation(camera: CameraOverlayFragment) {
    camera.viewModel.portraitActivationState.collect(BottomActivationCollector(camera))
}
