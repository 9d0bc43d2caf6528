/*
 * Suspends while it collects the view model's beauty palette help state, passing each value to a
 * BeautyPaletteHelpCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun collectBeautyPaletteHelp(camera: CameraOverlayFragment) {
    camera.viewModel.beautyPaletteHelpState.collect(BeautyPaletteHelpCollector(camera))
}
