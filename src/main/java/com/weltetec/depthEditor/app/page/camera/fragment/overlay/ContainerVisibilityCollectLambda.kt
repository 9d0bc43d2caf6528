/*
 * Suspends while it collects the start page visibility flow, passing each value to a
 * ContainerVisibilityCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun collectContainerVisibility(camera: CameraOverlayFragment) {
    camera.viewModel.startPageVisibility.collect(ContainerVisibilityCollector(camera))
}
