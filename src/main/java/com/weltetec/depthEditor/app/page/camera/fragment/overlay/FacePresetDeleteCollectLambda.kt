/*
 * Suspends while it collects the preset delete state, passing each value to a
 * FacePresetDeleteCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun collectFacePresetDelete(camera: CameraOverlayFragment) {
    camera.viewModel.presetDeleteState.collect(FacePresetDeleteCollector(camera))
}
